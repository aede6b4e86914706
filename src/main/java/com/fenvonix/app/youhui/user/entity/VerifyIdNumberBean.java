/*
 * Holds an error code and message, an int request id and a nested ResponseDataBean with one int
 * flag, each behind a plain getter and setter with no checks. request_id and response_data are
 * declared after their accessors, which Java allows.
 */
package com.fenvonix.app.youhui.user.entity;

public class VerifyIdNumberBean {

    /**
     * No access modifier, so code in this package can use these fields directly.
     */
    String error_code;
    String error_msg;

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

    private int request_id;
    private ResponseDataBean response_data;

    public static class ResponseDataBean {

        /**
         * Reads 0 if never set, the same as a stored 0.
         */
        private int is_id_number;

        public int getIs_id_number() {
            return is_id_number;
        }

        public void setIs_id_number(int is_id_number) {
            this.is_id_number = is_id_number;
        }
    }
}
