/*
 * Result model wrapping a list of shop entries, each with a name, branch id and insert time,
 * alongside a request_id.
 */
package com.fenvonix.app.youhui.store.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class GetAddStoreEntity extends BaseEntity {

    private int request_id;

    private ResponseDataBean response_data;

    public int getRequest_id() {
        return request_id;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    public static class ResponseDataBean {

        /**
         * May be null when never set, and may be empty; iterate only after a null check.
         */
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * Serializable so a single entry can be passed on in an Intent or Bundle without the outer
         * wrappers.
         */
        public static class ListsBean implements Serializable {
            private String shop_name;
            /**
             * Held as a String here, while ShopDataBean.ResponseDataBean stores shop_branch_id as
             * int, so comparing the two needs a conversion.
             */
            private String shop_branch_id;
            private String insert_time;

            public String getShop_branch_id() {
                return shop_branch_id;
            }

            public void setShop_branch_id(String shop_branch_id) {
                this.shop_branch_id = shop_branch_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getInsert_time() {
                return insert_time;
            }

            public void setInsert_time(String insert_time) {
                this.insert_time = insert_time;
            }
        }
    }
}
