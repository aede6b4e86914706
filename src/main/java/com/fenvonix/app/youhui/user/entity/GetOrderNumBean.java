/*
 * Carries a response of error code, error message, int request id and a nested ResponseDataBean
 * with four order counts. Each value is stored through a plain getter and setter with no
 * validation. Callers check the error fields themselves and must handle getResponse_data returning
 * null until it is set.
 */
package com.fenvonix.app.youhui.user.entity;

public class GetOrderNumBean {

    /**
     * These two fields have no access modifier, so code in the same package can touch them without
     * going through the accessors.
     */
    String error_code;
    String error_msg;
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
     * The four counts are Strings, not ints, so a value such as "3" must be parsed before
     * comparing or adding. An unset count is null.
     */
    public static class ResponseDataBean {

        private String payment_count;
        private String delivery_count;
        private String receipt_count;
        private String aftersale_count;

        public String getPayment_count() {
            return payment_count;
        }

        public void setPayment_count(String payment_count) {
            this.payment_count = payment_count;
        }

        public String getDelivery_count() {
            return delivery_count;
        }

        public void setDelivery_count(String delivery_count) {
            this.delivery_count = delivery_count;
        }

        public String getReceipt_count() {
            return receipt_count;
        }

        public void setReceipt_count(String receipt_count) {
            this.receipt_count = receipt_count;
        }

        public String getAftersale_count() {
            return aftersale_count;
        }

        public void setAftersale_count(String aftersale_count) {
            this.aftersale_count = aftersale_count;
        }
    }
}
