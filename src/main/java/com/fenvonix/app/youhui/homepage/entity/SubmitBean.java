/*
 * Carries the reply to a submission as one flat Response_data of strings, plus one params object
 * whose type is nested inside TabHomeActivityEntity. Nothing is derived or validated: every getter
 * returns what its setter stored, and each field is null until set. Because params reuses that
 * other class's nested type, a change to TabHomeActivityEntity's ParamsBean changes what this bean
 * can hold and what callers of getParams() receive.
 */
package com.fenvonix.app.youhui.homepage.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;
import com.fenvonix.app.youhui.newHome.entity.TabHomeActivityEntity;

public class SubmitBean extends BaseEntity {

    private Response_data response_data;

    public Response_data getResponse_data() {
        return response_data;
    }

    public void setResponse_data(Response_data response_data) {
        this.response_data = response_data;
    }

    public static class Response_data {

        private String order_number;
        private String pay_number;
        /**
         * pay_status is an uninterpreted string; any status test must compare it with equals()
         * against the values the caller expects.
         */
        private String pay_status;
        /**
         * pay_money is text, so an amount such as "12.50" must be parsed, for example with new
         * BigDecimal("12.50"), before arithmetic; passing null to that constructor throws.
         */
        private String pay_money;
        private String share_register_title;
        /**
         * The coin amounts are strings kept apart from their title fields; nothing but the naming
         * ties a title to its amount.
         */
        private String share_register_fan_you_coin;
        private String share_buy_title;
        private String share_buy_fan_hui_coin;
        private String result;
        /**
         * action and params are set separately; nothing here checks that params carries what
         * action needs, and either may be null.
         */
        private String action;
        private String thumb;
        /**
         * A nested type from TabHomeActivityEntity, so this file compiles only while that class
         * keeps the same nesting path.
         */
        private TabHomeActivityEntity.ResponseDataBean.IndexActivityBean.ParamsBean params;

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getPay_number() {
            return pay_number;
        }

        public void setPay_number(String pay_number) {
            this.pay_number = pay_number;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getShare_register_title() {
            return share_register_title;
        }

        public void setShare_register_title(String share_register_title) {
            this.share_register_title = share_register_title;
        }

        public String getShare_register_fan_you_coin() {
            return share_register_fan_you_coin;
        }

        public void setShare_register_fan_you_coin(String share_register_fan_you_coin) {
            this.share_register_fan_you_coin = share_register_fan_you_coin;
        }

        public String getShare_buy_title() {
            return share_buy_title;
        }

        public void setShare_buy_title(String share_buy_title) {
            this.share_buy_title = share_buy_title;
        }

        public String getShare_buy_fan_hui_coin() {
            return share_buy_fan_hui_coin;
        }

        public void setShare_buy_fan_hui_coin(String share_buy_fan_hui_coin) {
            this.share_buy_fan_hui_coin = share_buy_fan_hui_coin;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public TabHomeActivityEntity.ResponseDataBean.IndexActivityBean.ParamsBean getParams() {
            return params;
        }

        public void setParams(TabHomeActivityEntity.ResponseDataBean.IndexActivityBean.ParamsBean params) {
            this.params = params;
        }
    }
}
