/*
 * Wraps a list of AddressItemBean under response_data on top of BaseEntity; both getResponse_data
 * and getLists return null until set, so callers check both levels.
 */
package com.fenvonix.app.youhui.user.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class AddressListBean extends BaseEntity {

    private Response_data response_data;

    public Response_data getResponse_data() {
        return response_data;
    }

    public void setResponse_data(Response_data response_data) {
        this.response_data = response_data;
    }

    public static class Response_data {

        /**
         * Only the items are Serializable; this wrapper is not.
         */
        private List<AddressItemBean> lists;

        public List<AddressItemBean> getLists() {
            return lists;
        }

        public void setLists(List<AddressItemBean> lists) {
            this.lists = lists;
        }
    }
}
