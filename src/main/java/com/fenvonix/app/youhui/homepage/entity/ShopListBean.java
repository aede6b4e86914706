/*
 * Holds a product-list response as plain mutable data. It uses the same envelope shape as
 * ShopDetailsBean: error text, error code, request id and a payload. That payload carries an int
 * count and a list of ListsBean entries. Each ListsBean stores one entry's prices, coin amounts,
 * stock and platform values, along with fields such as choosed, num, product_sku, standard and the
 * buy-number bounds, whose values it only stores. Nothing is validated or derived, and count is
 * held apart from the list.
 */
package com.fenvonix.app.youhui.homepage.entity;

import java.util.List;

public class ShopListBean {

    /**
     * Package-private like their counterparts in ShopDetailsBean, so same-package code can bypass
     * the accessors. error_code is a String compared with equals.
     */
    String error_msg;
    String error_code;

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
     * Null until setResponse_data is called, so check it before reading count or lists. request_id
     * reads 0 when unset.
     */
    private ResponseDataBean response_data;
    private int request_id;

    public static class ResponseDataBean {

        /**
         * count is stored independently of lists and is never updated when the list changes. For
         * example, count may be 40 while only 20 entries are set, so do not assume count equals
         * lists.size().
         */
        private int count;
        /**
         * Null until setLists is called; getLists returns the stored list instance, so changes
         * made through it affect this bean.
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
         * Static nested class; each entry is independent and shares no state with other entries or
         * with the enclosing bean.
         */
        public static class ListsBean {

            private String unique_id;
            private String title;
            /**
             * The four price fields are Strings, set and read independently. A caller comparing
             * them must parse each one and handle null.
             */
            private String price;
            private String plus_price;
            private String taobao_price;
            private String jd_price;
            private String sale_num;
            /**
             * you_coin and fan_you_coin are ints here and read 0 when unset, whereas
             * ShopDetailsBean keeps fan_you_coin as a String.
             */
            private int you_coin;
            private String platform_id;
            private String thumb;
            private int has_plus_price;
            private int fan_you_coin;
            private String tips;
            private int no_stock;
            /**
             * The four max_* values are ints that read 0 when unset. Nothing computes them from
             * the other coin fields.
             */
            private int max_you_coin;
            private int max_you_coin_ratio;
            private int max_fan_you_coin_ratio;
            private int max_fan_you_coin;

            public String getFlash_sale_status() {
                return flash_sale_status;
            }

            public void setFlash_sale_status(String flash_sale_status) {
                this.flash_sale_status = flash_sale_status;
            }

            /**
             * choosed defaults to false. Both getChoosed and isChoosed return this same field, so
             * either name gives the same answer.
             */
            private boolean choosed;
            /**
             * on_stock_num is an int here but a String in ShopDetailsBean, so copying between them
             * needs conversion.
             */
            private int on_stock_num;

            private String flash_sale_status;
            private String platform_icon_style;
            private String original_price;

            public String getPlatform_icon_style() {
                return platform_icon_style;
            }

            public void setPlatform_icon_style(String platform_icon_style) {
                this.platform_icon_style = platform_icon_style;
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

            public String getPrice_title() {
                return price_title;
            }

            public void setPrice_title(String price_title) {
                this.price_title = price_title;
            }

            private String original_price_title;
            private String price_title;

            public String getPreferential_info() {
                return preferential_info;
            }

            public void setPreferential_info(String preferential_info) {
                this.preferential_info = preferential_info;
            }

            private String preferential_info;

            public String getUnique_id() {
                return unique_id;
            }

            public void setUnique_id(String unique_id) {
                this.unique_id = unique_id;
            }



            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            private String product_id;
            public String getDetail_type() {
                return detail_type;
            }

            public void setDetail_type(String detail_type) {
                this.detail_type = detail_type;
            }

            private String detail_type;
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

            public String getPlus_price() {
                return plus_price;
            }

            public void setPlus_price(String plus_price) {
                this.plus_price = plus_price;
            }

            public String getTaobao_price() {
                return taobao_price;
            }

            public void setTaobao_price(String taobao_price) {
                this.taobao_price = taobao_price;
            }

            public String getJd_price() {
                return jd_price;
            }

            public void setJd_price(String jd_price) {
                this.jd_price = jd_price;
            }

            public String getSale_num() {
                return sale_num;
            }

            public void setSale_num(String sale_num) {
                this.sale_num = sale_num;
            }

            public int getYou_coin() {
                return you_coin;
            }

            public void setYou_coin(int you_coin) {
                this.you_coin = you_coin;
            }


            public String getPlatform_id() {
                return platform_id;
            }

            public void setPlatform_id(String platform_id) {
                this.platform_id = platform_id;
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

            public int getFan_you_coin() {
                return fan_you_coin;
            }

            public void setFan_you_coin(int fan_you_coin) {
                this.fan_you_coin = fan_you_coin;
            }


            public String getFan_you_coin_of_ordinary() {
                return fan_you_coin_of_ordinary;
            }

            public void setFan_you_coin_of_ordinary(String fan_you_coin_of_ordinary) {
                this.fan_you_coin_of_ordinary = fan_you_coin_of_ordinary;
            }

            public String getFan_you_coin_of_plus() {
                return fan_you_coin_of_plus;
            }

            public void setFan_you_coin_of_plus(String fan_you_coin_of_plus) {
                this.fan_you_coin_of_plus = fan_you_coin_of_plus;
            }

            /**
             * These are Strings here, whereas ShopDetailsBean stores fields with the same names as
             * ints, so for example "5" must be parsed to 5 when moving a value over.
             */
            private String fan_you_coin_of_ordinary;
            private String fan_you_coin_of_plus;

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public int getNo_stock() {
                return no_stock;
            }

            public void setNo_stock(int no_stock) {
                this.no_stock = no_stock;
            }

            public int getMax_you_coin() {
                return max_you_coin;
            }

            public void setMax_you_coin(int max_you_coin) {
                this.max_you_coin = max_you_coin;
            }

            public int getMax_you_coin_ratio() {
                return max_you_coin_ratio;
            }

            public void setMax_you_coin_ratio(int max_you_coin_ratio) {
                this.max_you_coin_ratio = max_you_coin_ratio;
            }

            public int getMax_fan_you_coin_ratio() {
                return max_fan_you_coin_ratio;
            }

            public void setMax_fan_you_coin_ratio(int max_fan_you_coin_ratio) {
                this.max_fan_you_coin_ratio = max_fan_you_coin_ratio;
            }

            public int getMax_fan_you_coin() {
                return max_fan_you_coin;
            }

            public void setMax_fan_you_coin(int max_fan_you_coin) {
                this.max_fan_you_coin = max_fan_you_coin;
            }

            public boolean getChoosed(){
                return choosed;
            }
            public void setChoosed(boolean choosed) {
                this.choosed = choosed;
            }
            public boolean isChoosed(){
                return choosed;
            }
            public int getOn_stock_num() {
                return on_stock_num;
            }

            public void setOn_stock_num(int on_stock_num) {
                this.on_stock_num = on_stock_num;
            }

            /**
             * num is an int that reads 0 when unset, and its setter accepts any value, including
             * negatives.
             */
            private int num;

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getProduct_sku() {
                return product_sku;
            }

            public void setProduct_sku(int product_sku) {
                this.product_sku = product_sku;
            }

            /**
             * product_sku is an int that reads 0 when unset; the accompanying standard field is a
             * free-text String.
             */
            private int product_sku;

            public String getStandard() {
                return standard;
            }

            public void setStandard(String standard) {
                this.standard = standard;
            }

            private String standard;

            public int getMax_buy_num() {
                return max_buy_num;
            }

            public void setMax_buy_num(int max_buy_num) {
                this.max_buy_num = max_buy_num;
            }

            public int getMin_buy_num() {
                return min_buy_num;
            }

            public void setMin_buy_num(int min_buy_num) {
                this.min_buy_num = min_buy_num;
            }

            /**
             * max_buy_num and min_buy_num are stored exactly as given and both read 0 when unset.
             * Nothing keeps min at or below max, and nothing checks num against them, so any range
             * check such as 3 lying between 1 and 5 must be done by the caller.
             */
            private int max_buy_num;
            private int min_buy_num;

        }
    }
}
