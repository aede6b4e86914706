/*
 * Response holder for a product list. response_data wraps a list of items, and each item carries
 * an id, a title and subtitle, a thumb, two price and label pairs, a tips text and a no_stock
 * flag. The getters return their fields unchanged, so any field that was never set reads as null,
 * or 0 for the int.
 */
package com.fenvonix.app.youhui.physicalStore.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class StockProductListsEntity extends BaseEntity {

    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    public static class ResponseDataBean {

        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * One product item. Every value is kept as a String except no_stock.
         */
        public static class ListsBean {

            private String product_id;
            private String title;
            private String sub_title;
            private String thumb;
            /**
             * price and market_price are strings, each paired with its own display title, so a
             * caller must parse them before doing any arithmetic.
             */
            private String price;
            private String price_title;
            private String market_price;
            private String market_price_title;
            private String tips;
            /**
             * An int rather than a boolean; it stays 0 when never set. The meaning of other values
             * is left to the code that reads it.
             */
            private int no_stock;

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

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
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

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getMarket_price_title() {
                return market_price_title;
            }

            public void setMarket_price_title(String market_price_title) {
                this.market_price_title = market_price_title;
            }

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
        }
    }
}
