/*
 * Result model with a request_id and a Serializable ResponseDataBean describing one trade: integer
 * money and coin amounts, plus date, company name and trade number as text.
 */
package com.fenvonix.app.youhui.store.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.io.Serializable;

public class ConfirmQrEntity extends BaseEntity {

    /**
     * Null until set; read the nested trade only after checking it.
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
     * Implementing Serializable lets this nested bean go into an Intent or Bundle as a
     * serializable extra on its own, without the enclosing entity.
     */
    public static class ResponseDataBean implements Serializable {

        /**
         * An int left unset reads as 0, so a missing amount cannot be told apart from a real zero.
         */
        private int trade_money;
        private String create_date;
        private String company_name;
        private int fan_you_coin;
        private String trade_number;

        public String getTrade_number() {
            return trade_number;
        }

        public void setTrade_number(String trade_number) {
            this.trade_number = trade_number;
        }

        public int getTrade_money() {
            return trade_money;
        }

        public void setTrade_money(int trade_money) {
            this.trade_money = trade_money;
        }

        public int getFan_you_coin() {
            return fan_you_coin;
        }

        public void setFan_you_coin(int fan_you_coin) {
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
