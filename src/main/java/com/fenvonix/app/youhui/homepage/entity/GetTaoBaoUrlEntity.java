/*
 * Holds one decoded reply with a request id and a data block of two strings, a click address and a
 * pid. It extends BaseEntity, and none of its accessors check or change values.
 */
package com.fenvonix.app.youhui.homepage.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

public class GetTaoBaoUrlEntity extends BaseEntity{

    private ResponseDataBean response_data;
    private int request_id;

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
     * Static nested; both of its strings stay null until set, and setting one leaves the other
     * unchanged.
     */
    public static class ResponseDataBean {

        private String tbk_click_uri;
        private String pid;

        public String getTbk_click_uri() {
            return tbk_click_uri;
        }

        public void setTbk_click_uri(String tbk_click_uri) {
            this.tbk_click_uri = tbk_click_uri;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }
    }
}
