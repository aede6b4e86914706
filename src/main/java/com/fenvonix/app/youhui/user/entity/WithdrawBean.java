/*
 * Plain data holder for a response whose payload is eight String fields: a bound flag, amount
 * limits and results, account details and a time. Because every value, the flag included, is text,
 * callers compare or parse it themselves and must handle null when the field is absent. The
 * wrapper and the payload may also be null.
 */
package com.fenvonix.app.youhui.user.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

public class WithdrawBean extends BaseEntity {

    private Response_data response_data;

    public Response_data getResponse_data() {
        return response_data;
    }

    public void setResponse_data(Response_data response_data) {
        this.response_data = response_data;
    }

    public static class Response_data {

        /**
         * A flag kept as a String rather than a boolean, so callers compare its text; nothing here
         * converts or defaults it.
         */
        private String is_already_bound;
        /**
         * A lower amount limit as text; any comparison against an entered amount needs parsing,
         * for example through BigDecimal.
         */
        private String min_money;
        /**
         * Stored as given; nothing here derives it from money and counter_fee.
         */
        private String true_arrival_money;
        private String name;
        private String number;
        private String payment_time;
        private String money;
        private String counter_fee;

        public String getIs_already_bound() {
            return is_already_bound;
        }

        public void setIs_already_bound(String is_already_bound) {
            this.is_already_bound = is_already_bound;
        }

        public String getMin_money() {
            return min_money;
        }

        public void setMin_money(String min_money) {
            this.min_money = min_money;
        }

        public String getTrue_arrival_money() {
            return true_arrival_money;
        }

        public void setTrue_arrival_money(String true_arrival_money) {
            this.true_arrival_money = true_arrival_money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public void setPayment_time(String payment_time) {
            this.payment_time = payment_time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCounter_fee() {
            return counter_fee;
        }

        public void setCounter_fee(String counter_fee) {
            this.counter_fee = counter_fee;
        }
    }
}
