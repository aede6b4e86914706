/*
 * Holds one page of the user's favourites list as a three-level object tree: AttentionListBean
 * carries the request id plus whatever BaseEntity adds, ResponseDataBean holds a count and the
 * rows, and each ListsBean describes one product row. AttentionFragment reads getError_code and
 * getError_msg from the outer bean to detect failure. On success it calls
 * getResponse_data().getLists() with no null checks, then hands the rows to its adapter. Product
 * id is the key it uses both to open the detail page and to remove a favourite. All three classes
 * have only field accessors and no logic of their own.
 */
package com.fenvonix.app.youhui.attention.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

/**
 * 功能: 收藏列表
 */

public class AttentionListBean extends BaseEntity {
    /**
     * Object fields default to null, so a response that never sets this leaves getResponse_data()
     * null. AttentionFragment dereferences it on every result with no error code.
     */
    private ResponseDataBean response_data;
    /**
     * Has no logic here; it is stored and returned unchanged.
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
     * Page payload: count is stored separately from lists and nothing in this class keeps the two
     * consistent. For example, count could be 57 while lists holds the 20 rows of one page.
     */
    public static class ResponseDataBean {

        private int count;
        /**
         * getLists returns this same reference rather than a copy. AttentionFragment passes it
         * straight to the adapter and compares its size with the page size to decide whether more
         * pages exist.
         */
        private List<ListsBean> lists;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * One favourited product row as rendered by the list adapter. Prices, coin amounts and
         * flags are kept in the types they were declared with and are not converted here.
         */
        public static class ListsBean {
            /**
             * Kept apart from product_id. AttentionFragment uses product_id, not this field, for
             * the detail page and for removing a favourite.
             */
            private String self_product_id;

            public String getSelf_product_id() {
                return self_product_id;
            }

            public void setSelf_product_id(String self_product_id) {
                this.self_product_id = self_product_id;
            }

            /**
             * Identifier AttentionFragment puts in the "id" extra for ProductDetailActivity and
             * passes to the un-favourite dialog. A null here reaches both unchanged.
             */
            private String product_id;
            private String detail_type;
            private String title;
            private String sub_title;
            /**
             * Kept as text, not a number, so any formatting it contains is preserved and it cannot
             * be summed without parsing.
             */
            private String sale_num;
            /**
             * The only fractional price field; plus_price and original_price below are ints. Any
             * code that compares or subtracts them mixes double and int arithmetic.
             */
            private double price;
            private String thumb;
            /**
             * Int flag stored as sent; this class does not tie it to plus_price, so plus_price may
             * hold a value even when the flag is zero.
             */
            private int has_plus_price;
            private int plus_price;
            private int original_price;
            private String discount_price_title;
            private String original_price_title;
            private String price_title;
            /**
             * Stored as String, while max_fan_you_coin is an int and the two ratio fields differ
             * in type the same way. Check the declared type before combining them.
             */
            private String max_you_coin;
            private String tips;
            private int max_you_coin_ratio;
            private String max_fan_you_coin_ratio;
            private int max_fan_you_coin;
            private String platform_name;
            private String fan_text;
            private String coupon_text;
            private String volume_text;
            private String shop_name;
            /**
             * Int flag kept as delivered; no boolean accessor is provided, so callers compare the
             * number themselves.
             */
            private int no_stock;
            private int is_video;// 1  视频

            public int getIs_video() {
                return is_video;
            }

            public void setIs_video(int is_video) {
                this.is_video = is_video;
            }

            public int getNo_stock() {
                return no_stock;
            }

            public void setNo_stock(int no_stock) {
                this.no_stock = no_stock;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public String getSale_num() {
                return sale_num;
            }

            public void setSale_num(String sale_num) {
                this.sale_num = sale_num;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public int getHas_plus_price() {
                return has_plus_price;
            }

            public void setHas_plus_price(int has_plus_price) {
                this.has_plus_price = has_plus_price;
            }

            public int getPlus_price() {
                return plus_price;
            }

            public void setPlus_price(int plus_price) {
                this.plus_price = plus_price;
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
