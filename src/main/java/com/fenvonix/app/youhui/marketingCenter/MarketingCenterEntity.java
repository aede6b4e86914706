/*
 * Data holder that fastjson fills from the marketing center reply. The error fields come from
 * BaseEntity, and request_id sits at the top level. response_data nests three display strings: the
 * agent level name, the cumulative consumer amount text and the bought amount text. Field and
 * accessor names keep the JSON keys' underscores, which fastjson relies on to map each value.
 */
package com.fenvonix.app.youhui.marketingCenter;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

public class MarketingCenterEntity extends BaseEntity {

    private ResponseDataBean response_data;
    private int request_id;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    public int getRequest_id() {
        return request_id;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    /**
     * Static, so fastjson can create it without an outer instance. Its strings are displayed as
     * received, with no parsing.
     */
    public static class ResponseDataBean {

        private String total_consumer_amount_text;
        private String already_buy_amount_text;
        private String my_agent_level_name;

        public String getTotal_consumer_amount_text() {
            return total_consumer_amount_text;
        }

        public void setTotal_consumer_amount_text(String total_consumer_amount_text) {
            this.total_consumer_amount_text = total_consumer_amount_text;
        }

        public String getAlready_buy_amount_text() {
            return already_buy_amount_text;
        }

        public void setAlready_buy_amount_text(String already_buy_amount_text) {
            this.already_buy_amount_text = already_buy_amount_text;
        }

        public String getMy_agent_level_name() {
            return my_agent_level_name;
        }

        public void setMy_agent_level_name(String my_agent_level_name) {
            this.my_agent_level_name = my_agent_level_name;
        }

    }
}
