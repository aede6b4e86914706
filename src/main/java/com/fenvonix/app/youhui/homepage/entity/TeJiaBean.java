/*
 * Holds a response that lists products, each with identifiers, a title, an image, two prices and a
 * content link, all as strings. Reads go from getResponse_data() to getLists() to each entry's
 * getters. Every level is null until set, and each getter returns the stored reference unchanged.
 */
package com.fenvonix.app.youhui.homepage.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class TeJiaBean extends BaseEntity {

    private Response_data response_data;

    public Response_data getResponse_data() {
        return response_data;
    }

    public void setResponse_data(Response_data response_data) {
        this.response_data = response_data;
    }

    public static class Response_data {

        /**
         * Stored by reference, not copied; null and empty both need handling by callers.
         */
        private List<Lists> lists;

        public List<Lists> getLists() {
            return lists;
        }

        public void setLists(List<Lists> lists) {
            this.lists = lists;
        }

        public static class Lists {

            private String product_id;
            private String module_id;
            private String title;
            private String image;
            /**
             * price and market_price are text. To show a saving, parse both: "29.9" minus "19.9"
             * as BigDecimal gives 10.0. A null or non-numeric value makes parsing throw.
             */
            private String price;
            private String market_price;
            /**
             * Kept as a raw string with no URL format check.
             */
            private String content_url;

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getModule_id() {
                return module_id;
            }

            public void setModule_id(String module_id) {
                this.module_id = module_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getContent_url() {
                return content_url;
            }

            public void setContent_url(String content_url) {
                this.content_url = content_url;
            }
        }
    }
}
