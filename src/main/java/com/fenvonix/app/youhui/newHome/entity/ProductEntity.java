/*
 * Holds a product-list response: a request id and a ResponseDataBean carrying has_more, a count
 * and a list of ListsBean product records. ProductEntity owns one ResponseDataBean, which owns the
 * list; callers reach each record through getResponse_data and then getLists. ListsBean is a wide
 * record of titles, prices, coin amounts, buy limits, stock and platform fields, stored with mixed
 * types. Every method just stores or returns a field, with no checks and no derived values.
 */
package com.fenvonix.app.youhui.newHome.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

/**
 * response_data is null and request_id is 0 until set, so getResponse_data().getLists() throws
 * NullPointerException on an object whose setters never ran.
 */
public class ProductEntity extends BaseEntity {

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

    public static class ResponseDataBean {

        /**
         * Stored as an int, not a boolean; it reads 0 when never set, so a missing value can't be
         * told apart from an explicit 0.
         */
        private int has_more;
        /**
         * Null until setLists runs; getLists returns the stored list itself, so a caller that
         * appends to it changes this object.
         */
        private List<ListsBean> lists;
        /**
         * count is a String while has_more is an int, so turning count into a number needs
         * Integer.parseInt or similar, which throws NumberFormatException on null or non-numeric
         * text.
         */
        private String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public int getHas_more() {
            return has_more;
        }

        public void setHas_more(int has_more) {
            this.has_more = has_more;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * One product record. Numeric-looking fields are split across types: price is a double;
         * plus_price, you_coin, original_price and the buy minimums are ints; max_buy_num,
         * limit_num and sale_num are Strings. Code comparing them, such as checking a quantity
         * against min_buy_num and max_buy_num, has to parse the String side first.
         */
        public static class ListsBean {

            private String product_id;
            private String detail_type;
            private String title;
            private String sub_title;
            private double price;
            private int plus_price;
            private String discount_price_title;
            private String original_price_title;
            private String price_title;
            private int you_coin;
            private int fan_you_coin;
            private String platform_id;
            private String tips;
            private int min_buy_num;
            /**
             * min_buy_num and mix_buy_num are separate int fields with their own accessors, and
             * setting one leaves the other untouched.
             */
            private int mix_buy_num;
            /**
             * A String although min_buy_num is an int, so a range check parses it first;
             * Integer.parseInt("5") gives 5, while a field that was never set stays null and makes
             * parseInt throw NumberFormatException.
             */
            private String max_buy_num;
            private String shop_name;
            /**
             * An int here but a String in StockPDEntity, so code moving the value between the two
             * types must convert it.
             */
            private int no_stock;
            private String platform_name;
            private String max_fan_you_coin_ratio;
            /**
             * fan_text and coupon_text start as a zero-length String rather than null, so their
             * getters return that on a fresh object; an explicit set to null still makes the
             * getter return null.
             */
            private String fan_text = "";
            private String coupon_text = "";
            private String sale_num;
            private String volume_text;
            private String limit_num;
            private String total_limit_num;
            private String day_limit_num;
            /**
             * A String, unlike the int flags is_video and no_stock, so a test on it compares text
             * with equals; written with the literal first, that comparison returns false instead
             * of throwing when the field is null.
             */
            private String is_vip;
            private String thumb;
            private int has_plus_price;
            private int max_fan_you_coin;
            private String max_you_coin;
            /**
             * max_you_coin_ratio is an int while max_fan_you_coin_ratio is a String, and
             * max_you_coin is a String beside the int max_fan_you_coin, so paired coin fields
             * can't be compared without converting one side.
             */
            private int max_you_coin_ratio;
            /**
             * An int next to the double price, so a difference comes out as a double: 29 - 19.9
             * evaluates to 9.100000000000001 in Java, so round or format it before display.
             */
            private int original_price;
            /**
             * Reads 0 when never set, so an absent value and an explicit 0 look the same.
             */
            private int is_video;

            public int getIs_video() {
                return is_video;
            }

            public void setIs_video(int is_video) {
                this.is_video = is_video;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getDetail_type() {
                return detail_type;
            }

            public void setDetail_type(String detail_type) {
                this.detail_type = detail_type;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getSale_num() {
                return sale_num;
            }

            public void setSale_num(String sale_num) {
                this.sale_num = sale_num;
            }

            public String getPlatform_id() {
                return platform_id;
            }

            public void setPlatform_id(String platform_id) {
                this.platform_id = platform_id;
            }

            public String getLimit_num() {
                return limit_num;
            }

            public void setLimit_num(String limit_num) {
                this.limit_num = limit_num;
            }

            public String getTotal_limit_num() {
                return total_limit_num;
            }

            public void setTotal_limit_num(String total_limit_num) {
                this.total_limit_num = total_limit_num;
            }

            public String getDay_limit_num() {
                return day_limit_num;
            }

            public void setDay_limit_num(String day_limit_num) {
                this.day_limit_num = day_limit_num;
            }

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public int getPlus_price() {
                return plus_price;
            }

            public void setPlus_price(int plus_price) {
                this.plus_price = plus_price;
            }

            public int getYou_coin() {
                return you_coin;
            }

            public void setYou_coin(int you_coin) {
                this.you_coin = you_coin;
            }

            public int getHas_plus_price() {
                return has_plus_price;
            }

            public void setHas_plus_price(int has_plus_price) {
                this.has_plus_price = has_plus_price;
            }

            public int getFan_you_coin() {
                return fan_you_coin;
            }

            public void setFan_you_coin(int fan_you_coin) {
                this.fan_you_coin = fan_you_coin;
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

            public int getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(int original_price) {
                this.original_price = original_price;
            }

            public String getDiscount_price_title() {
                return discount_price_title;
            }

            public void setDiscount_price_title(String discount_price_title) {
                this.discount_price_title = discount_price_title;
            }

            public String getMax_you_coin() {
                return max_you_coin;
            }

            public void setMax_you_coin(String max_you_coin) {
                this.max_you_coin = max_you_coin;
            }

            public int getMax_you_coin_ratio() {
                return max_you_coin_ratio;
            }

            public void setMax_you_coin_ratio(int max_you_coin_ratio) {
                this.max_you_coin_ratio = max_you_coin_ratio;
            }

            public String getMax_fan_you_coin_ratio() {
                return max_fan_you_coin_ratio;
            }

            public void setMax_fan_you_coin_ratio(String max_fan_you_coin_ratio) {
                this.max_fan_you_coin_ratio = max_fan_you_coin_ratio;
            }

            public int getMax_fan_you_coin() {
                return max_fan_you_coin;
            }

            public void setMax_fan_you_coin(int max_fan_you_coin) {
                this.max_fan_you_coin = max_fan_you_coin;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public int getMix_buy_num() {
                return mix_buy_num;
            }

            public void setMix_buy_num(int mix_buy_num) {
                this.mix_buy_num = mix_buy_num;
            }

            public int getMin_buy_num() {
                return min_buy_num;
            }

            public void setMin_buy_num(int min_buy_num) {
                this.min_buy_num = min_buy_num;
            }

            public String getMax_buy_num() {
                return max_buy_num;
            }

            public void setMax_buy_num(String max_buy_num) {
                this.max_buy_num = max_buy_num;
            }

            public int getNo_stock() {
                return no_stock;
            }

            public void setNo_stock(int no_stock) {
                this.no_stock = no_stock;
            }

            public String getPlatform_name() {
                return platform_name;
            }

            public void setPlatform_name(String platform_name) {
                this.platform_name = platform_name;
            }

            public String getFan_text() {
                return fan_text;
            }

            public void setFan_text(String fan_text) {
                this.fan_text = fan_text;
            }

            public String getCoupon_text() {
                return coupon_text;
            }

            public void setCoupon_text(String coupon_text) {
                this.coupon_text = coupon_text;
            }

            public String getVolume_text() {
                return volume_text;
            }

            public void setVolume_text(String volume_text) {
                this.volume_text = volume_text;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }
        }
    }
}
