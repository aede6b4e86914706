/*
 * Holds one decoded checkout-preview reply: a request id, an error code and message, and a data
 * block with money totals, two coin-payment groups, an id-number flag and a list of product rows.
 * Each row carries item details, a nested stock object and coin amounts and ratios. It does not
 * extend BaseEntity. No field is computed from another, so totals, coin amounts and stock fields
 * stay consistent only if the caller sets them consistently.
 */
package com.fenvonix.app.youhui.homepage.entity;

import java.util.List;

public class NowBuyBean {

    private ResponseDataBean response_data;
    /**
     * Package access, like error_msg, so same-package code can bypass the accessors.
     */
    String error_code;
    String error_msg;
    private int request_id;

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
     * Static nested, so it can be created without an outer NowBuyBean instance.
     */
    public static class ResponseDataBean {

        /**
         * An int, while sum_postage is a String, so adding postage to this total needs a
         * conversion first.
         */
        private int sum_money;
        /**
         * pay_you_coin, its text, its selected flag and its can_select flag are four separate
         * fields; nothing recomputes one when another changes.
         */
        private int pay_you_coin;
        private String pay_you_coin_text;
        /**
         * Selected and can_select are plain ints; setting selected to 1 while can_select is 0 is
         * stored without complaint.
         */
        private int pay_you_coin_selected;
        private int pay_you_coin_can_select;
        /**
         * Mirrors the you-coin group field for field; the two groups share no state.
         */
        private int pay_hui_coin;
        private String pay_hui_coin_text;
        private int pay_hui_coin_selected;
        private int pay_hui_coin_can_select;
        /**
         * Stored, not derived: nothing here subtracts coin payments from sum_money, so a sum of
         * 100 with 30 coins applied still shows whatever pay_money was set to.
         */
        private int pay_money;
        /**
         * An int flag rather than a boolean; reads 0 when never set.
         */
        private int need_id_number;
        /**
         * Kept as text, unlike the other money fields.
         */
        private String sum_postage;
        /**
         * May be null; the getter returns the stored list object itself, so changes made through
         * it reach this bean.
         */
        private List<ProductInfoBean> product_info;

        public int getSum_money() {
            return sum_money;
        }

        public void setSum_money(int sum_money) {
            this.sum_money = sum_money;
        }

        public int getPay_you_coin() {
            return pay_you_coin;
        }

        public void setPay_you_coin(int pay_you_coin) {
            this.pay_you_coin = pay_you_coin;
        }

        public String getPay_you_coin_text() {
            return pay_you_coin_text;
        }

        public void setPay_you_coin_text(String pay_you_coin_text) {
            this.pay_you_coin_text = pay_you_coin_text;
        }

        public int getPay_you_coin_selected() {
            return pay_you_coin_selected;
        }

        public void setPay_you_coin_selected(int pay_you_coin_selected) {
            this.pay_you_coin_selected = pay_you_coin_selected;
        }

        public int getPay_you_coin_can_select() {
            return pay_you_coin_can_select;
        }

        public void setPay_you_coin_can_select(int pay_you_coin_can_select) {
            this.pay_you_coin_can_select = pay_you_coin_can_select;
        }

        public int getPay_hui_coin() {
            return pay_hui_coin;
        }

        public void setPay_hui_coin(int pay_hui_coin) {
            this.pay_hui_coin = pay_hui_coin;
        }

        public String getPay_hui_coin_text() {
            return pay_hui_coin_text;
        }

        public void setPay_hui_coin_text(String pay_hui_coin_text) {
            this.pay_hui_coin_text = pay_hui_coin_text;
        }

        public int getPay_hui_coin_selected() {
            return pay_hui_coin_selected;
        }

        public void setPay_hui_coin_selected(int pay_hui_coin_selected) {
            this.pay_hui_coin_selected = pay_hui_coin_selected;
        }

        public int getPay_hui_coin_can_select() {
            return pay_hui_coin_can_select;
        }

        public void setPay_hui_coin_can_select(int pay_hui_coin_can_select) {
            this.pay_hui_coin_can_select = pay_hui_coin_can_select;
        }

        public int getPay_money() {
            return pay_money;
        }

        public void setPay_money(int pay_money) {
            this.pay_money = pay_money;
        }

        public int getNeed_id_number() {
            return need_id_number;
        }

        public void setNeed_id_number(int need_id_number) {
            this.need_id_number = need_id_number;
        }

        public List<ProductInfoBean> getProduct_info() {
            return product_info;
        }

        public void setProduct_info(List<ProductInfoBean> product_info) {
            this.product_info = product_info;
        }

        public String getSum_postage() {
            return sum_postage;
        }

        public void setSum_postage(String sum_postage) {
            this.sum_postage = sum_postage;
        }

        /**
         * Static nested row for one item in product_info.
         */
        public static class ProductInfoBean {

            private String product_id;
            private String detail_type;
            private String product_sku;
            private String title;
            private String thumb;
            private String standard;
            /**
             * Reads 0 when never set; nothing checks it against the buy limits below.
             */
            private int num;
            /**
             * Nested object that stays null until set; callers must null-check it before reading
             * status or name.
             */
            private StockBean stock;
            /**
             * Kept as a String, while no_stock is an int; no_stock, on_stock_num and stock are
             * never synced with each other.
             */
            private String on_stock_num;
            /**
             * Text price next to int coin amounts, so mixed arithmetic needs a conversion first.
             */
            private String price;
            private int you_coin;
            /**
             * A stored ratio only: you_coin is not derived from it, so a ratio of 10 does not
             * change you_coin.
             */
            private int you_coin_ratio;
            private int fan_you_coin;
            /**
             * Same as you_coin_ratio: fan_you_coin is set on its own and never computed from this
             * ratio.
             */
            private int fan_you_coin_ratio;
            private String origin_country;
            private String tips;
            /**
             * Only mix_buy_num and max_buy_num are present here; no rule keeps the first at or
             * below the second.
             */
            private int mix_buy_num;
            private int max_buy_num;
            private int no_stock;

            public String getStandard() {
                return standard;
            }

            public void setStandard(String standard) {
                this.standard = standard;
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

            public String getProduct_sku() {
                return product_sku;
            }

            public void setProduct_sku(String product_sku) {
                this.product_sku = product_sku;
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

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public StockBean getStock() {
                return stock;
            }

            public void setStock(StockBean stock) {
                this.stock = stock;
            }

            public String getOn_stock_num() {
                return on_stock_num;
            }

            public void setOn_stock_num(String on_stock_num) {
                this.on_stock_num = on_stock_num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getYou_coin() {
                return you_coin;
            }

            public void setYou_coin(int you_coin) {
                this.you_coin = you_coin;
            }

            public int getYou_coin_ratio() {
                return you_coin_ratio;
            }

            public void setYou_coin_ratio(int you_coin_ratio) {
                this.you_coin_ratio = you_coin_ratio;
            }

            public int getFan_you_coin() {
                return fan_you_coin;
            }

            public void setFan_you_coin(int fan_you_coin) {
                this.fan_you_coin = fan_you_coin;
            }

            public int getFan_you_coin_ratio() {
                return fan_you_coin_ratio;
            }

            public void setFan_you_coin_ratio(int fan_you_coin_ratio) {
                this.fan_you_coin_ratio = fan_you_coin_ratio;
            }

            public String getOrigin_country() {
                return origin_country;
            }

            public void setOrigin_country(String origin_country) {
                this.origin_country = origin_country;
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

            /**
             * Static nested; status is an int that reads 0 when never set, and name stays null
             * until set.
             */
            public static class StockBean {

                private int status;
                private String name;

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
