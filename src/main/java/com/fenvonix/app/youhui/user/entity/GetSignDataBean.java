/*
 * Holds url, action and a map named appendForm under response_data; the map keeps its values as
 * Object, so callers cast or convert each entry themselves.
 */
package com.fenvonix.app.youhui.user.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.Map;

public class GetSignDataBean extends BaseEntity {

    private Response_data response_data;

    public Response_data getResponse_data() {
        return response_data;
    }

    public void setResponse_data(Response_data response_data) {
        this.response_data = response_data;
    }

    public static class Response_data {

        private String url;
        private String action;
        /**
         * Values are typed Object, so a number under one key and a String under another both fit;
         * nothing here checks which keys are present.
         */
        private Map<String, Object> appendForm;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public Map<String, Object> getAppendForm() {
            return appendForm;
        }

        public void setAppendForm(Map<String, Object> appendForm) {
            this.appendForm = appendForm;
        }
    }
}
