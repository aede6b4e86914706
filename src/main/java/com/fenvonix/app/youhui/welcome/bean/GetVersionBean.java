/*
 * Holds a parsed version-check answer: the inherited BaseEntity content plus a nested
 * response_data object carrying the version code and name, text content, download link and an
 * is_force flag.
 */
package com.fenvonix.app.youhui.welcome.bean;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

public class GetVersionBean extends BaseEntity {

    /**
     * Stays null until it is set, so readers must check it before reading the nested fields.
     */
    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    /**
     * Static nested class, so it can be instantiated without an outer GetVersionBean instance.
     */
    public static class ResponseDataBean {
        /**
         * Kept as a String, like every field here, so any numeric comparison of versions needs a
         * parse first.
         */
        private String version_code;
        private String version_name;
        private String content;
        private String download_url;
        /**
         * Also a String rather than a boolean; callers compare its text.
         */
        private String is_force;

        public String getVersion_code() {
            return version_code;
        }

        public void setVersion_code(String version_code) {
            this.version_code = version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public String getIs_force() {
            return is_force;
        }

        public void setIs_force(String is_force) {
            this.is_force = is_force;
        }
    }
}
