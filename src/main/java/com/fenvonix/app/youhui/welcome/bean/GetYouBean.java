/*
 * Holds the parsed reply that carries a set of link URIs and icons; WelcomeActivity.getYou stores
 * the inner ResponseDataBean in Constant.you. Unlike GetTaoBaoBean, it does not extend BaseEntity
 * and declares its own error_msg and error_code fields.
 */
package com.fenvonix.app.youhui.welcome.bean;

public class GetYouBean {


    /**
     * error_msg : 成功
     * error_code : 0
     * response_data : {"my_taobao_uri":"","goods_favorite_uri":"","shop_favorite_uri":"","tmall_uri":"","jhs_uri":"","tqg_uri":"","zxyh_uri":"","tmbq_uri":"","tmbq_icon":"","tttj_uri":"","tttj_icon":""}
     * request_id : 0
     */

    String error_msg;
    /**
     * Kept as a String, although the sample shows the value as the number 0, so callers compare it
     * as text.
     */
    String error_code;
    /**
     * The payload read by getYou; it stays null unless parsing or the setter fills it.
     */
    private ResponseDataBean response_data;
    /**
     * Request identifier echoed in the reply, stored as an int.
     */
    private int request_id;

    /**
     * error_msg and error_code are package-private, so classes in this package can read them
     * without these accessors.
     */
    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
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
     * Flat set of String links and icon paths; nothing here checks a value's format, so any of
     * them may be empty or null as received.
     */
    public static class ResponseDataBean {
        /**
         * my_taobao_uri :
         * goods_favorite_uri :
         * shop_favorite_uri :
         * tmall_uri :
         * jhs_uri :
         * tqg_uri :
         * zxyh_uri :
         * tmbq_uri :
         * tmbq_icon :
         * tttj_uri :
         * tttj_icon :
         */

        private String my_taobao_uri;
        private String goods_favorite_uri;
        private String shop_favorite_uri;
        private String tmall_uri;
        private String jhs_uri;
        private String tqg_uri;
        private String zxyh_uri;
        private String tmbq_uri;
        private String tmbq_icon;
        private String tttj_uri;
        private String tttj_icon;
        /**
         * Not listed in the sample above, but declared here so that a reply containing it is kept;
         * the same field name exists on GetTaoBaoBean.ResponseDataBean.
         */
        private String search_uri;
        /**
         * Also duplicated on GetTaoBaoBean.ResponseDataBean; the two copies are kept separately
         * and are not merged.
         */
        private String taobao_tbk_pid;

        /**
         * Like the other getters here, it returns the raw stored string; callers must handle null
         * before building a link from it.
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

        public String getMy_taobao_uri() {
            return my_taobao_uri;
        }

        public void setMy_taobao_uri(String my_taobao_uri) {
            this.my_taobao_uri = my_taobao_uri;
        }

        public String getGoods_favorite_uri() {
            return goods_favorite_uri;
        }

        public void setGoods_favorite_uri(String goods_favorite_uri) {
            this.goods_favorite_uri = goods_favorite_uri;
        }

        public String getShop_favorite_uri() {
            return shop_favorite_uri;
        }

        public void setShop_favorite_uri(String shop_favorite_uri) {
            this.shop_favorite_uri = shop_favorite_uri;
        }

        public String getTmall_uri() {
            return tmall_uri;
        }

        public void setTmall_uri(String tmall_uri) {
            this.tmall_uri = tmall_uri;
        }

        public String getJhs_uri() {
            return jhs_uri;
        }

        public void setJhs_uri(String jhs_uri) {
            this.jhs_uri = jhs_uri;
        }

        public String getTqg_uri() {
            return tqg_uri;
        }

        public void setTqg_uri(String tqg_uri) {
            this.tqg_uri = tqg_uri;
        }

        public String getZxyh_uri() {
            return zxyh_uri;
        }

        public void setZxyh_uri(String zxyh_uri) {
            this.zxyh_uri = zxyh_uri;
        }

        /**
         * tmbq_uri and tmbq_icon form a link and icon pair, as do tttj_uri and tttj_icon below;
         * each field is set and read independently.
         */
        public String getTmbq_uri() {
            return tmbq_uri;
        }

        public void setTmbq_uri(String tmbq_uri) {
            this.tmbq_uri = tmbq_uri;
        }

        public String getTmbq_icon() {
            return tmbq_icon;
        }

        public void setTmbq_icon(String tmbq_icon) {
            this.tmbq_icon = tmbq_icon;
        }

        /**
         * Returns the link paired with tttj_icon; nothing keeps the two consistent.
         */
        public String getTttj_uri() {
            return tttj_uri;
        }

        public void setTttj_uri(String tttj_uri) {
            this.tttj_uri = tttj_uri;
        }

        public String getTttj_icon() {
            return tttj_icon;
        }

        /**
         * Stores the value unchanged; there is no validation here or in any other setter.
         */
        public void setTttj_icon(String tttj_icon) {
            this.tttj_icon = tttj_icon;
        }
    }
}
