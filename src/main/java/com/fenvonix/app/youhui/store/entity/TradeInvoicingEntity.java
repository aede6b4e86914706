/*
 * Response holder for a trade. response_data carries a qr_code string, two int amounts, a create
 * date, a company name and a trade number. Only the inner bean implements Serializable, so that
 * bean, and not the outer entity, is the part that can go through Java serialization.
 */
package com.fenvonix.app.youhui.store.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.io.Serializable;

public class TradeInvoicingEntity extends BaseEntity {

    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    /**
     * The Serializable fields are strings and ints, so serialization needs no further nested
     * types.
     */
    public static class ResponseDataBean implements Serializable {

        private String qr_code;
        /**
         * trade_money and fan_you_coin are ints that default to 0.
         */
        private int trade_money;
        private int fan_you_coin;
        private String create_date;
        private String company_name;
        private String trade_number;

        public String getQr_code() {
            return qr_code;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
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

        public String getTrade_number() {
            return trade_number;
        }

        public void setTrade_number(String trade_number) {
            this.trade_number = trade_number;
        }
    }
}
