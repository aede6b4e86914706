/*
 * Holds one decoded activity-list reply: a request id plus a data block with a count, an int
 * more-flag and a list of product rows. Each row keeps a product's title, price texts, coin texts,
 * buy limits and an int stock flag. The classes only store and return values, with no checks or
 * derived fields, so any value a caller sets is kept as given. The outer class extends BaseEntity
 * and adds only these two fields.
 */
package com.fenvonix.app.youhui.homepage.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class GetActivityEntity extends BaseEntity {

    /**
     * Stays null until setResponse_data is called; the getter never creates one, so callers must
     * null-check before reaching count or lists.
     */
    private ResponseDataBean response_data;
    /**
     * A plain int that reads 0 when never set, so 0 cannot be told apart from a missing id.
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
     * Static nested, so it can be built on its own without an outer GetActivityEntity instance.
     */
    public static class ResponseDataBean {

        /**
         * count and has_more are independent ints; nothing here ties count to lists.size(), so a
         * count of 20 with a 5-item list is kept as is.
         */
        private int count;
        /**
         * Kept as an int rather than a boolean, so callers test its numeric value; it reads 0 when
         * never set.
         */
        private int has_more;
        /**
         * May be null or empty; no default list is created.
         */
        private List<ListsBean> lists;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getHas_more() {
            return has_more;
        }

        public void setHas_more(int has_more) {
            this.has_more = has_more;
        }

        /**
         * Returns the stored list object itself, not a copy, so adding or removing rows through it
         * changes this bean.
         */
        public List<ListsBean> getLists() {
            return lists;
        }

        /**
         * Stores the given reference as is, including null.
         */
        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * Static nested row type for one entry of lists; each row is independent of the others.
         */
        public static class ListsBean {

            private String product_id;
            private String title;
            /**
             * Kept as a String while discount_price is an int, so a caller comparing the two must
             * convert this text first.
             */
            private String price;
            private String fan_you_coin_ratio_of_plus;
            private String you_coin_of_plus;
            private String sale_num;
            private String limit_num;
            private String thumb;
            /**
             * Reads 0 when never set, so 0 and an absent discount look the same.
             */
            private int discount_price;
            private String discount_price_title;
            private String tips;
            /**
             * mix_buy_num and min_buy_num are separate fields; neither setter touches the other,
             * so a caller must pick which one it reads.
             */
            private int mix_buy_num;
            private int min_buy_num;
            /**
             * No rule links the buy limits: a min of 5 and a max of 2 are both kept as given.
             */
            private int max_buy_num;
            /**
             * An int flag rather than a boolean; it reads 0 when never set.
             */
            private int no_stock;
            private String original_price_title;
            private String price_title;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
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

            public int getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(int discount_price) {
                this.discount_price = discount_price;
            }

            public String getDiscount_price_title() {
                return discount_price_title;
            }

            public void setDiscount_price_title(String discount_price_title) {
                this.discount_price_title = discount_price_title;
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

            public int getMax_buy_num() {
                return max_buy_num;
            }

            public void setMax_buy_num(int max_buy_num) {
                this.max_buy_num = max_buy_num;
            }

            public int getNo_stock() {
                return no_stock;
            }

            public void setNo_stock(int no_stock) {
                this.no_stock = no_stock;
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
        }
    }
}
