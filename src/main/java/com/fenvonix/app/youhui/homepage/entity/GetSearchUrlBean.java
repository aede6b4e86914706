/*
 * Holds one decoded search-link reply: a request id, an error code and message, and a data block
 * with a single redirect address. It does not extend BaseEntity and keeps its own error fields.
 */
package com.fenvonix.app.youhui.homepage.entity;

public class GetSearchUrlBean {

    private ResponseDataBean response_data;
    private int request_id;
    /**
     * error_code and error_msg have package access, so code in this package can read or write them
     * directly without the getters.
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

    /**
     * Static nested holder whose only field, redirect_uri, stays null until set.
     */
    public static class ResponseDataBean {

        private String redirect_uri;

        public String getRedirect_uri() {
            return redirect_uri;
        }

        public void setRedirect_uri(String redirect_uri) {
            this.redirect_uri = redirect_uri;
        }
    }
}
