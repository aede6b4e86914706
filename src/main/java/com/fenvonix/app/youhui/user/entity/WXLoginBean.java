/*
 * Holds a login response: error code and message, an int request id and a nested ResponseDataBean
 * with two token strings and a phone string. Each field has a plain getter and setter with no
 * checks, and getResponse_data stays null until setResponse_data is called.
 */
package com.fenvonix.app.youhui.user.entity;

public class WXLoginBean {

    /**
     * Declared without a modifier, so classes in the same package can reach these fields directly.
     */
    String error_code;
    String error_msg;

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

    private int request_id;
    private ResponseDataBean response_data;

    /**
     * youhui_token, phone and weixin_token are independent Strings. Each reads null until its
     * setter runs, and nothing here checks that they are present together.
     */
    public static class ResponseDataBean {

        private String youhui_token;
        private String phone;
        private String weixin_token;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWeixin_token() {
            return weixin_token;
        }

        public void setWeixin_token(String weixin_token) {
            this.weixin_token = weixin_token;
        }

        public String getYouhui_token() {
            return youhui_token;
        }

        public void setYouhui_token(String youhui_token) {
            this.youhui_token = youhui_token;
        }
    }
}
