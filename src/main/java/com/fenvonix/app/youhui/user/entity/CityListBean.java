/*
 * Holds response_data directly as a list of name/code pairs rather than as an object wrapping a
 * list. So getResponse_data returns the list itself, which may be null or empty.
 */
package com.fenvonix.app.youhui.user.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class CityListBean extends BaseEntity {

    private List<ResponseDataBean> response_data;

    public List<ResponseDataBean> getResponse_data() {
        return response_data;
    }

    public void setResponse_data(List<ResponseDataBean> response_data) {
        this.response_data = response_data;
    }

    public static class ResponseDataBean {

        private String name;
        /**
         * Code is a String, so leading zeros survive and comparisons are textual.
         */
        private String code;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
