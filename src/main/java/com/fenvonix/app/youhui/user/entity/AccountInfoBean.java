/*
 * Holds a response made of an error code and message, an int request id and a nested
 * ResponseDataBean carrying six coin figures. Each field is reached through its own getter and
 * setter pair, with no checks or conversion. Nothing here links the fields to one another. A
 * caller reads error_code and error_msg itself, and getResponse_data returns null until
 * setResponse_data is called.
 */
package com.fenvonix.app.youhui.user.entity;

public class AccountInfoBean {

    /**
     * error_code and error_msg have no access modifier, so other classes in this package can read
     * or write them directly as well as through the accessors.
     */
    String error_code;
    String error_msg;
    /**
     * As an int, an unset request_id reads as 0 rather than null.
     */
    private int request_id;
    private ResponseDataBean response_data;


    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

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

    /**
     * All six figures are kept as Strings, so a value such as "12" must be parsed before any
     * arithmetic. A field that was never set reads null, not zero.
     */
    public static class ResponseDataBean {

        private String you_coin;
        private String hui_coin_cumulative;
        private String you_coin_freeze;
        private String hui_coin;
        private String you_coin_cumulative;
        private String hui_coin_freeze;

        public String getYou_coin_cumulative() {
            return you_coin_cumulative;
        }

        public void setYou_coin_cumulative(String you_coin_cumulative) {
            this.you_coin_cumulative = you_coin_cumulative;
        }

        public String getHui_coin_cumulative() {
            return hui_coin_cumulative;
        }

        public void setHui_coin_cumulative(String hui_coin_cumulative) {
            this.hui_coin_cumulative = hui_coin_cumulative;
        }

        public String getHui_coin() {
            return hui_coin;
        }

        public void setHui_coin(String hui_coin) {
            this.hui_coin = hui_coin;
        }

        public String getYou_coin_freeze() {
            return you_coin_freeze;
        }

        public void setYou_coin_freeze(String you_coin_freeze) {
            this.you_coin_freeze = you_coin_freeze;
        }

        public String getYou_coin() {
            return you_coin;
        }

        public void setYou_coin(String you_coin) {
            this.you_coin = you_coin;
        }

        public String getHui_coin_freeze() {
            return hui_coin_freeze;
        }

        public void setHui_coin_freeze(String hui_coin_freeze) {
            this.hui_coin_freeze = hui_coin_freeze;
        }
    }
}
