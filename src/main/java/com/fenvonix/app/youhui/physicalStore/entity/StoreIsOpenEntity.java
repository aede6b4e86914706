/*
 * Holds a response carrying a request_id and a nested ResponseDataBean with an integer is_open
 * value and an about_uri string, all reached through plain getters and setters, on top of whatever
 * BaseEntity adds.
 */
package com.fenvonix.app.youhui.physicalStore.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

public class StoreIsOpenEntity extends BaseEntity {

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
     * Nested payload; is_open stays 0 and about_uri stays null until set.
     */
    public static class ResponseDataBean {
        private int is_open;
        private String about_uri;

        public int getIs_open() {
            return is_open;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }

        public String getAbout_uri() {
            return about_uri;
        }

        public void setAbout_uri(String about_uri) {
            this.about_uri = about_uri;
        }
    }
}
