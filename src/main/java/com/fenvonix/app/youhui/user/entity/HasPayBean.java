/*
 * Wraps an error code and message, an int request id and a nested ResponseDataBean holding one int
 * flag, each behind a plain getter and setter with no checks.
 */
package com.fenvonix.app.youhui.user.entity;

public class HasPayBean {

    /**
     * Declared without a modifier, so same-package code can reach these fields directly.
     */
    String error_code;
    String error_msg;
    private int request_id;
    private ResponseDataBean response_data;
    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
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

    public static class ResponseDataBean {

        /**
         * As an int this reads 0 when never set, so callers cannot tell a 0 left unset from a 0
         * stored by setHas_pay_password.
         */
        private int has_pay_password;

        public int getHas_pay_password() {
            return has_pay_password;
        }

        public void setHas_pay_password(int has_pay_password) {
            this.has_pay_password = has_pay_password;
        }
    }
}
