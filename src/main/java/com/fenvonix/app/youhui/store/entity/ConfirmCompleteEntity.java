/*
 * Result model holding a request_id and a nested ResponseDataBean with a trade's money, coin
 * amount, creation date, company name and trade number.
 */
package com.fenvonix.app.youhui.store.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

public class ConfirmCompleteEntity extends BaseEntity {

    /**
     * Stays null until set, so callers must check it before reading the nested fields.
     */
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
     * Every field here is a String, whereas ConfirmQrEntity.ResponseDataBean holds trade_money and
     * fan_you_coin as int, so values moved between the two need parsing or formatting.
     */
    public static class ResponseDataBean {

        /**
         * Kept as text; any arithmetic on it needs a parse step that can fail on non-numeric
         * content.
         */
        private String trade_money;
        private String fan_you_coin;
        private String create_date;
        private String company_name;
        private String trade_number;

        public String getTrade_number() {
            return trade_number;
        }

        public void setTrade_number(String trade_number) {
            this.trade_number = trade_number;
        }

        public String getTrade_money() {
            return trade_money;
        }

        public void setTrade_money(String trade_money) {
            this.trade_money = trade_money;
        }

        public String getFan_you_coin() {
            return fan_you_coin;
        }

        public void setFan_you_coin(String fan_you_coin) {
            this.fan_you_coin = fan_you_coin;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }
    }
}
