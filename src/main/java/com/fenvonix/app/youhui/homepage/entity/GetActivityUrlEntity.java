package com.fenvonix.app.youhui.homepage.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

public class GetActivityUrlEntity extends BaseEntity {

    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    public static class ResponseDataBean {
    }
}
