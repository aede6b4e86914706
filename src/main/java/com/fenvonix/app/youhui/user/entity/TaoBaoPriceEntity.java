/*
 * Extends BaseEntity with a nested ResponseDataBean holding a product id, two text fields and an
 * int length, each behind a plain getter and setter. Unlike the other BaseEntity subclasses here,
 * it declares no request_id.
 */
package com.fenvonix.app.youhui.user.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

public class TaoBaoPriceEntity extends BaseEntity{

    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    public static class ResponseDataBean {

        private String product_id;
        private String fan_text;
        private String share_text;
        /**
         * share_text_length is stored separately from share_text and is not computed from it.
         * Setting share_text leaves this value unchanged, so a five-character share_text can sit
         * beside a length of 0 if the length was never set.
         */
        private int share_text_length;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getFan_text() {
            return fan_text;
        }

        public void setFan_text(String fan_text) {
            this.fan_text = fan_text;
        }

        public String getShare_text() {
            return share_text;
        }

        public void setShare_text(String share_text) {
            this.share_text = share_text;
        }

        public int getShare_text_length() {
            return share_text_length;
        }

        public void setShare_text_length(int share_text_length) {
            this.share_text_length = share_text_length;
        }
    }
}
