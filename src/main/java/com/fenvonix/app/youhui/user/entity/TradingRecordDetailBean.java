/*
 * Plain data holder for a detail response: a payload with three summary Strings and a list of
 * name/value rows. Nothing is validated or defaulted, so the wrapper, the payload, the list and
 * each String may be null and readers must check them in that order.
 */
package com.fenvonix.app.youhui.user.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class TradingRecordDetailBean extends BaseEntity {

    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    public static class ResponseDataBean {

        private String money_name;
        private String money;
        private String operate_type;
        /**
         * Rows come back in the order they were set; null when absent.
         */
        private List<ListsBean> lists;

        public String getMoney_name() {
            return money_name;
        }

        public void setMoney_name(String money_name) {
            this.money_name = money_name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getOperate_type() {
            return operate_type;
        }

        public void setOperate_type(String operate_type) {
            this.operate_type = operate_type;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * A generic label/value pair, both Strings, so the payload can carry any number of rows
         * without new fields.
         */
        public static class ListsBean {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
