/*
 * Mirrors a list response as nested data holders. The outer YouListBean carries error_msg,
 * error_code and request_id plus one Response_data, which holds a page of Lists items, a count and
 * min_id. Each item keeps display texts and identifiers for one product entry, all as strings. The
 * classes only store and return values and never check error_code, so callers decide how to treat
 * an error and must guard against a null response_data or lists.
 */
package com.fenvonix.app.youhui.homepage.entity;

import java.util.List;

public class YouListBean {

    /**
     * These fields have no access modifier, so code in the same package can read and write them
     * directly, bypassing the setters.
     */
    String error_msg;
    String error_code;
    /**
     * An int, unlike the string error fields, and 0 when never set.
     */
    int request_id;
    Response_data response_data;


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

    public int getRequest_id() {
        return request_id;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    public Response_data getResponse_data() {
        return response_data;
    }

    public void setResponse_data(Response_data response_data) {
        this.response_data = response_data;
    }

    /**
     * Not static, so an instance needs an enclosing YouListBean, e.g. bean.new Response_data();
     * the same holds for Lists inside it.
     */
    public class Response_data {

        /**
         * Null until setLists is called. The getter returns the stored list itself, so edits made
         * through it change this bean.
         */
        List<Lists> lists;
        /**
         * Stored separately from lists, so it need not equal lists.size(); nothing here keeps the
         * two in step.
         */
        int count;
        /**
         * Kept as a string and stored unchanged; no ordering or numeric meaning is applied to it
         * here.
         */
        String min_id;

        public List<Lists> getLists() {
            return lists;
        }

        public void setLists(List<Lists> lists) {
            this.lists = lists;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getMin_id() {
            return min_id;
        }

        public void setMin_id(String min_id) {
            this.min_id = min_id;
        }

        /**
         * One entry of the page. An instance needs an enclosing Response_data, e.g. data.new
         * Lists().
         */
        public class Lists {

            private String shop_name;
            private String title;
            private String thumb;
            /**
             * Every field in this class is a string, including price, original_price and sale_num,
             * which are ints in another entity here. Any arithmetic needs parsing first, and the
             * caller must handle a null or non-numeric text.
             */
            private String price;
            private String price_title;
            private String original_price;
            private String original_price_title;
            private String product_id;
            private String coupon_text;
            private String fan_text;
            private String platform_id;
            private String module_id;
            /**
             * Stored next to product_id but independent of it; no accessor derives one from the
             * other.
             */
            private String unique_id;
            private String detail_type;
            /**
             * Sits beside volume_text. Both are kept as given, so choosing which one to show is up
             * to the caller.
             */
            private String sale_num;
            private String volume_text;
            private String platform_icon;
            private String platform_icon_style;
            private String platform_name;
            private String preferential_info;


            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getVolume_text() {
                return volume_text;
            }

            public void setVolume_text(String volume_text) {
                this.volume_text = volume_text;
            }

            public String getCoupon_text() {
                return coupon_text;
            }

            public void setCoupon_text(String coupon_text) {
                this.coupon_text = coupon_text;
            }

            public String getFan_text() {
                return fan_text;
            }

            public void setFan_text(String fan_text) {
                this.fan_text = fan_text;
            }

            public String getPlatform_id() {
                return platform_id;
            }

            public void setPlatform_id(String platform_id) {
                this.platform_id = platform_id;
            }

            public String getModule_id() {
                return module_id;
            }

            public void setModule_id(String module_id) {
                this.module_id = module_id;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPrice_title() {
                return price_title;
            }

            public void setPrice_title(String price_title) {
                this.price_title = price_title;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }

            public String getOriginal_price_title() {
                return original_price_title;
            }

            public void setOriginal_price_title(String original_price_title) {
                this.original_price_title = original_price_title;
            }

            public String getUnique_id() {
                return unique_id;
            }

            public void setUnique_id(String unique_id) {
                this.unique_id = unique_id;
            }

            public String getDetail_type() {
                return detail_type;
            }

            public void setDetail_type(String detail_type) {
                this.detail_type = detail_type;
            }

            /**
             * Returns the sale count as raw text, e.g. a stored "120" comes back as "120", not as
             * a number.
             */
            public String getSale_num() {
                return sale_num;
            }

            public void setSale_num(String sale_num) {
                this.sale_num = sale_num;
            }

            public String getPlatform_icon() {
                return platform_icon;
            }

            public void setPlatform_icon(String platform_icon) {
                this.platform_icon = platform_icon;
            }

            public String getPlatform_icon_style() {
                return platform_icon_style;
            }

            public void setPlatform_icon_style(String platform_icon_style) {
                this.platform_icon_style = platform_icon_style;
            }

            public String getPlatform_name() {
                return platform_name;
            }

            public void setPlatform_name(String platform_name) {
                this.platform_name = platform_name;
            }

            public String getPreferential_info() {
                return preferential_info;
            }

            public void setPreferential_info(String preferential_info) {
                this.preferential_info = preferential_info;
            }
        }

    }
}
