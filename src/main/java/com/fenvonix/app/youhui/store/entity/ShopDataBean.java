/*
 * Result model for one shop's summary: identifiers, name, status and type as text, plus integer
 * totals for coins and payments, nested under response_data beside a request_id.
 */
package com.fenvonix.app.youhui.store.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

public class ShopDataBean extends BaseEntity {

    /**
     * Null until set; every figure below is reachable only through it.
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

    public static class ResponseDataBean {

        private String shop_name;
        private String shop_id;
        /**
         * status and shop_type are free text here; nothing in this class restricts their values.
         */
        private String status;
        /**
         * An int here, unlike the String shop_branch_id in GetAddStoreEntity list entries, so
         * matching a branch across the two needs a conversion.
         */
        private int shop_branch_id;
        private String shop_type;
        /**
         * The numeric fields are plain int: an unset one reads as 0, so a missing figure looks the
         * same as a real zero, and none of them carries a unit or scale in this class.
         */
        private int surplus_you_coin;
        private int today_payment;
        private int today_consumed_you_coin;
        private int consumed_you_coin;
        /**
         * As an int this total holds values up to 2147483647; anything larger does not fit the
         * field.
         */
        private int total_trade_money;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getShop_branch_id() {
            return shop_branch_id;
        }

        public void setShop_branch_id(int shop_branch_id) {
            this.shop_branch_id = shop_branch_id;
        }

        public String getShop_type() {
            return shop_type;
        }

        public void setShop_type(String shop_type) {
            this.shop_type = shop_type;
        }

        public int getSurplus_you_coin() {
            return surplus_you_coin;
        }

        public void setSurplus_you_coin(int surplus_you_coin) {
            this.surplus_you_coin = surplus_you_coin;
        }

        public int getToday_payment() {
            return today_payment;
        }

        public void setToday_payment(int today_payment) {
            this.today_payment = today_payment;
        }

        public int getToday_consumed_you_coin() {
            return today_consumed_you_coin;
        }

        public void setToday_consumed_you_coin(int today_consumed_you_coin) {
            this.today_consumed_you_coin = today_consumed_you_coin;
        }

        public int getConsumed_you_coin() {
            return consumed_you_coin;
        }

        public void setConsumed_you_coin(int consumed_you_coin) {
            this.consumed_you_coin = consumed_you_coin;
        }

        public int getTotal_trade_money() {
            return total_trade_money;
        }

        public void setTotal_trade_money(int total_trade_money) {
            this.total_trade_money = total_trade_money;
        }
    }
}
