/*
 * Plain data holder for a paged-style response: one total as text plus a list of record rows. Each
 * row has seven String fields, including a status code with its separate display name. The
 * wrapper, the payload, the list and every field may be null, so readers check each level before
 * use.
 */
package com.fenvonix.app.youhui.user.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class WrecordRecordBean extends BaseEntity {

    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    public static class ResponseDataBean {

        /**
         * A total as text; nothing here sums the rows, so it need not match them.
         */
        private String total_withdraw_hui_coin;
        /**
         * Null when absent; may be empty. The order is whatever was set.
         */
        private List<ListsBean> lists;

        public String getTotal_withdraw_hui_coin() {
            return total_withdraw_hui_coin;
        }

        public void setTotal_withdraw_hui_coin(String total_withdraw_hui_coin) {
            this.total_withdraw_hui_coin = total_withdraw_hui_coin;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        public static class ListsBean {

            /**
             * An identifier kept as text; nothing here requires it to be unique within the list.
             */
            private String id;
            private String type_name;
            private String number;
            private String insert_time;
            private String money;
            /**
             * status and status_name come as a pair but are set independently, so nothing keeps
             * them consistent.
             */
            private String status;
            private String status_name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getInsert_time() {
                return insert_time;
            }

            public void setInsert_time(String insert_time) {
                this.insert_time = insert_time;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }
        }
    }
}
