/*
 * Holds one product's detail data. The outer entity also inherits whatever BaseEntity carries, and
 * it wraps a single ResponseDataBean in response_data. That nested bean keeps titles, prices, shop
 * and platform identifiers, link strings, coupon and rebate texts, and an image list. Nothing here
 * computes or validates anything: every accessor reads or writes its field directly, so values
 * come out exactly as they were set. Callers reach the details through getResponse_data(), which
 * returns null until setResponse_data has been called.
 */
package com.fenvonix.app.youhui.homepage.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.ArrayList;

public class TaoBaoProductDetailEntity extends BaseEntity {

    /**
     * Starts as null and no accessor creates it, so code reading nested values must check it
     * first.
     */
    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    /**
     * Declared static, so it can be created without an outer entity, e.g. new
     * TaoBaoProductDetailEntity.ResponseDataBean(), and attached later with setResponse_data.
     */
    public static class ResponseDataBean {
        private String title;
        /**
         * Kept as text, while original_price, origin_price and coupon_amount are ints. Nothing in
         * this class converts between them, so any arithmetic or comparison must parse price
         * first.
         */
        private String price;
        /**
         * Separate from origin_price below. Each has its own accessors and neither is derived from
         * the other, so setting one leaves the other unchanged.
         */
        private int original_price;
        private int origin_price;
        private String platform_id;
        private String price_click_url;
        /**
         * Primitive int fields such as this one read as 0 when never set, so a real 0 cannot be
         * told apart from a missing value.
         */
        private int sale_num;
        private String shop_id;
        private String shop_name;
        private String product_id;
        private String module_id;
        private int product_status;
        private String price_title;
        private String original_price_title;
        private String coupon_info;
        private String price_buy_title;
        private String fan_you_coin_title;
        private String fan_hui_coin_title;
        private String detail_url;
        /**
         * Held as a string rather than a boolean, and returned unchanged by getHas_coupon_uri.
         */
        private String has_coupon_uri;
        private String fan_text;
        private String rules;
        private String share_title;
        private String comment_uri;
        private String platform_icon_style;
        private String platform_name;
        private ArrayList<String> images;

        public String getComment_uri() {
            return comment_uri;
        }

        public void setComment_uri(String comment_uri) {
            this.comment_uri = comment_uri;
        }

        public String getRules() {
            return rules;
        }

        public void setRules(String rules) {
            this.rules = rules;
        }

        /**
         * Reads coupon_amount, whose declaration sits further down; the order of field
         * declarations in a Java class does not affect this.
         */
        public int getCoupon_amount() {
            return coupon_amount;
        }

        public void setCoupon_amount(int coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        private int coupon_amount;

        public int getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(int original_price) {
            this.original_price = original_price;
        }

        public int getSale_num() {
            return sale_num;
        }

        public void setSale_num(int sale_num) {
            this.sale_num = sale_num;
        }

        public int getProduct_status() {
            return product_status;
        }

        public void setProduct_status(int product_status) {
            this.product_status = product_status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getPrice_click_url() {
            return price_click_url;
        }

        public void setPrice_click_url(String price_click_url) {
            this.price_click_url = price_click_url;
        }

        public String getModule_id() {
            return module_id;
        }

        public void setModule_id(String module_id) {
            this.module_id = module_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getPlatform_id() {
            return platform_id;
        }

        public void setPlatform_id(String platform_id) {
            this.platform_id = platform_id;
        }

        public int getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(int origin_price) {
            this.origin_price = origin_price;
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

        public String getOriginal_price_title() {
            return original_price_title;
        }

        public void setOriginal_price_title(String original_price_title) {
            this.original_price_title = original_price_title;
        }

        public String getPrice_title() {
            return price_title;
        }

        public void setPrice_title(String price_title) {
            this.price_title = price_title;
        }

        public String getCoupon_info() {
            return coupon_info;
        }

        public void setCoupon_info(String coupon_info) {
            this.coupon_info = coupon_info;
        }

        public String getPrice_buy_title() {
            return price_buy_title;
        }

        public void setPrice_buy_title(String price_buy_title) {
            this.price_buy_title = price_buy_title;
        }


        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getFan_hui_coin_title() {
            return fan_hui_coin_title;
        }

        public void setFan_hui_coin_title(String fan_hui_coin_title) {
            this.fan_hui_coin_title = fan_hui_coin_title;
        }

        public String getFan_you_coin_title() {
            return fan_you_coin_title;
        }

        public void setFan_you_coin_title(String fan_you_coin_title) {
            this.fan_you_coin_title = fan_you_coin_title;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }

        public String getHas_coupon_uri() {
            return has_coupon_uri;
        }

        public void setHas_coupon_uri(String has_coupon_uri) {
            this.has_coupon_uri = has_coupon_uri;
        }

        public String getFan_text() {
            return fan_text;
        }

        public void setFan_text(String fan_text) {
            this.fan_text = fan_text;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through the returned list
         * are seen by every other holder of this bean. Returns null if the list was never set.
         */
        public ArrayList<String> getImages() {
            return images;
        }

        /**
         * Keeps the caller's list reference as it is, so later edits the caller makes to that list
         * show up here too.
         */
        public void setImages(ArrayList<String> images) {
            this.images = images;
        }


    }
}
