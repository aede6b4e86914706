/*
 * Holds a response made of a request id and a list of categories, each with an id, a name, two
 * image Strings and its own list of products. The types nest as a tree: ActivityDateEntity owns
 * one ResponseDataBean, which owns ListsBean entries, which in turn own ProductBean entries. A
 * caller walks getResponse_data, then getLists, then getProduct in that order to reach a product.
 * Every method only stores or returns a field, and none checks its input.
 */
package com.fenvonix.app.youhui.newHome.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

/**
 * Before any setter runs, response_data is null and request_id is 0, so a chain such as
 * getResponse_data().getLists() throws NullPointerException on an object that was never filled;
 * test each step for null first.
 */
public class ActivityDateEntity extends BaseEntity {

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
     * Static nested, so it can be built without an enclosing ActivityDateEntity. lists stays null
     * until setLists runs, and getLists returns the very list object stored, so a caller that
     * edits it changes this object too.
     */
    public static class ResponseDataBean {
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * One category entry. Every field here is a String, including category_id, so an id
         * compared as a number has to be parsed by the caller first.
         */
        public static class ListsBean {

            private String category_id;
            private String category_name;
            private String sub_thumb;
            private String thumb;
            /**
             * Null until set, so a caller has to tell null apart from an empty list before calling
             * size() or iterating.
             */
            private List<ProductBean> product;

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getSub_thumb() {
                return sub_thumb;
            }

            public void setSub_thumb(String sub_thumb) {
                this.sub_thumb = sub_thumb;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public List<ProductBean> getProduct() {
                return product;
            }

            public void setProduct(List<ProductBean> product) {
                this.product = product;
            }

            /**
             * One product inside a category, and the type that TabHomeActivityProductEntity wraps
             * for list rows. Prices are doubles while counts such as sale_num and limit_num are
             * Strings, so only the prices can take part in arithmetic without parsing.
             */
            public static class ProductBean {

                private String product_id;
                private String detail_type;
                private String title;
                /**
                 * As a double, a value like 19.9 picks up binary rounding after arithmetic (0.1 +
                 * 0.2 gives 0.30000000000000004), so format it before showing it.
                 */
                private double price;
                private String sale_num;
                private String limit_num;
                private String thumb;
                private double original_price;
                private String discount_price_title;
                /**
                 * Kept as a String, so numeric use needs Double.parseDouble or similar, which
                 * throws NumberFormatException on null or non-numeric text.
                 */
                private String fan_you_coin_ratio_of_plus;
                private String you_coin_of_plus;
                private String coupon_text;
                /**
                 * An int rather than a boolean; it reads 0 when never set, so an absent value
                 * looks the same as an explicit 0.
                 */
                private int is_video;

                public int getIs_video() {
                    return is_video;
                }

                public void setIs_video(int is_video) {
                    this.is_video = is_video;
                }

                public String getCoupon_text() {
                    return coupon_text;
                }

                public void setCoupon_text(String coupon_text) {
                    this.coupon_text = coupon_text;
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

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public String getFan_you_coin_ratio_of_plus() {
                    return fan_you_coin_ratio_of_plus;
                }

                public void setFan_you_coin_ratio_of_plus(String fan_you_coin_ratio_of_plus) {
                    this.fan_you_coin_ratio_of_plus = fan_you_coin_ratio_of_plus;
                }

                public String getYou_coin_of_plus() {
                    return you_coin_of_plus;
                }

                public void setYou_coin_of_plus(String you_coin_of_plus) {
                    this.you_coin_of_plus = you_coin_of_plus;
                }

                public String getSale_num() {
                    return sale_num;
                }

                public void setSale_num(String sale_num) {
                    this.sale_num = sale_num;
                }

                public String getLimit_num() {
                    return limit_num;
                }

                public void setLimit_num(String limit_num) {
                    this.limit_num = limit_num;
                }

                public String getThumb() {
                    return thumb;
                }

                public void setThumb(String thumb) {
                    this.thumb = thumb;
                }

                public double getOriginal_price() {
                    return original_price;
                }

                public void setOriginal_price(double original_price) {
                    this.original_price = original_price;
                }

                public String getDiscount_price_title() {
                    return discount_price_title;
                }

                public void setDiscount_price_title(String discount_price_title) {
                    this.discount_price_title = discount_price_title;
                }
            }
        }
    }
}
