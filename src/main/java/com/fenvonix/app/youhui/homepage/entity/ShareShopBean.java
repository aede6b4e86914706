/*
 * Models a response that holds a list of product entries, each a few display strings plus a
 * product id. The top object holds one ResponseDataBean reached through getResponse_data(), which
 * in turn holds the products list. All values are stored and returned unchanged, and each starts
 * as null.
 */
package com.fenvonix.app.youhui.homepage.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class ShareShopBean extends BaseEntity {

    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    public static class ResponseDataBean {

        /**
         * Held by reference; callers looping over getProducts() need to handle both null and
         * empty.
         */
        private List<Products> products;

        public List<Products> getProducts() {
            return products;
        }

        public void setProducts(List<Products> products) {
            this.products = products;
        }

        public static class Products {

            private String title;
            /**
             * price_title and parent_fan_hui_coin_title are text ready to show; nothing here
             * formats or parses them, so any numeric use needs parsing by the caller.
             */
            private String price_title;
            private String parent_fan_hui_coin_title;
            private String thumb;
            /**
             * The id is a String, so compare ids with equals(), not ==.
             */
            private String product_id;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrice_title() {
                return price_title;
            }

            public void setPrice_title(String price_title) {
                this.price_title = price_title;
            }

            public String getParent_fan_hui_coin_title() {
                return parent_fan_hui_coin_title;
            }

            public void setParent_fan_hui_coin_title(String parent_fan_hui_coin_title) {
                this.parent_fan_hui_coin_title = parent_fan_hui_coin_title;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }
        }
    }
}
