package com.fenvonix.app.youhui.durian.newUtils;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

public class PayBean extends BaseEntity {

    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    public static class ResponseDataBean {

        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
