/*
 * Extends BaseEntity with an int request id and a nested ResponseDataBean holding red_money and
 * surplus_num as strings. getResponse_data returns null until setResponse_data is called.
 */
package com.fenvonix.app.youhui.user.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

public class HongBaoEntity extends BaseEntity{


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
         * Both values are Strings, so any arithmetic on them needs parsing first, and a value that
         * was never set is null.
         */
        private String red_money;
        private String surplus_num;

        public String getRed_money() {
            return red_money;
        }

        public void setRed_money(String red_money) {
            this.red_money = red_money;
        }

        public String getSurplus_num() {
            return surplus_num;
        }

        public void setSurplus_num(String surplus_num) {
            this.surplus_num = surplus_num;
        }
    }
}
