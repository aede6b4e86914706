/*
 * Holds the parsed reply for the platform configuration; WelcomeActivity.getTaobao receives its
 * inner ResponseDataBean and copies it, along with its two marker strings, into static Constant
 * fields.
 */
package com.fenvonix.app.youhui.welcome.bean;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

public class GetTaoBaoBean extends BaseEntity {

    /**
     * The payload; the shown code never creates it, so it is null until parsing or
     * setResponse_data fills it.
     */
    private ResponseDataBean response_data;
    /**
     * Request identifier echoed in the reply.
     */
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
     * Platform settings. Every value is a String, even ids that the sample shows as numbers, for
     * example module_id "1".
     */
    public static class ResponseDataBean {
        /**
         * module_id : 1
         * platform_id : 1
         * platform_name : 淘宝
         * platform_icon : xxx.png
         */

        private String module_id;
        private String platform_id;
        private String platform_name;
        private String platform_icon;
        /**
         * This marker and the right marker below are copied by getTaobao into their own Constant
         * fields, separate from the stored bean.
         */
        private String taobao_password_left_marker;
        private String taobao_password_right_marker;
        /**
         * search_uri and taobao_tbk_pid are also declared on GetYouBean.ResponseDataBean, so each
         * of the two payloads carries its own copy.
         */
        private String search_uri;
        private String taobao_tbk_pid;

        /**
         * Like all the accessors below, it returns the field as stored, with no defaulting or
         * trimming.
         */
        public String getTaobao_tbk_pid() {
            return taobao_tbk_pid;
        }

        public void setTaobao_tbk_pid(String taobao_tbk_pid) {
            this.taobao_tbk_pid = taobao_tbk_pid;
        }

        public String getSearch_uri() {
            return search_uri;
        }

        public void setSearch_uri(String search_uri) {
            this.search_uri = search_uri;
        }

        public String getModule_id() {
            return module_id;
        }

        public void setModule_id(String module_id) {
            this.module_id = module_id;
        }

        public String getPlatform_id() {
            return platform_id;
        }

        public void setPlatform_id(String platform_id) {
            this.platform_id = platform_id;
        }

        public String getPlatform_name() {
            return platform_name;
        }

        public void setPlatform_name(String platform_name) {
            this.platform_name = platform_name;
        }

        public String getPlatform_icon() {
            return platform_icon;
        }

        public void setPlatform_icon(String platform_icon) {
            this.platform_icon = platform_icon;
        }

        public String getTaobao_password_left_marker() {
            return taobao_password_left_marker;
        }

        public void setTaobao_password_left_marker(String taobao_password_left_marker) {
            this.taobao_password_left_marker = taobao_password_left_marker;
        }
        public String getTaobao_password_right_marker() {
            return taobao_password_right_marker;
        }

        public void setTaobao_password_right_marker(String taobao_password_right_marker) {
            this.taobao_password_right_marker = taobao_password_right_marker;
        }
    }
}
