/*
 * Extends BaseEntity with an int request id and a nested ResponseDataBean holding the single int
 * is_plus, each behind a plain getter and setter.
 */
package com.fenvonix.app.youhui.user.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

public class IsPlusEntity extends BaseEntity{

    private int request_id;
    private ResponseDataBean response_data;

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

        /**
         * Reads 0 when never set, the same as an explicitly stored 0.
         */
        private int is_plus;

        public int getIs_plus() {
            return is_plus;
        }

        public void setIs_plus(int is_plus) {
            this.is_plus = is_plus;
        }
    }
}
