/*
 * Holds a list of product rows under a ResponseDataBean, each row having eight text fields such as
 * title, sub_title, thumb, price and click_link. Every field is a String, price included, so
 * nothing here parses, formats or checks values. A caller that needs a number must parse it and
 * deal with null or malformed text itself. The list and its rows are mutable and handed out by
 * reference.
 */
package com.fenvonix.app.youhui.newHome.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class JDProductListsEntity extends BaseEntity {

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

        public static class ListsBean {

            private String title;
            private String sub_title;
            private String thumb;
            /**
             * Price is kept as text, so "19.90" stays that exact string. Sorting by it needs
             * parsing first, because string order puts "100" before "20".
             */
            private String price;
            private String price_title;
            /**
             * coupon_text and price_title hold ready-made text; nothing derives them from price,
             * so changing price leaves them unchanged.
             */
            private String coupon_text;
            private String platform_name;
            private String click_link;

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

            public String getCoupon_text() {
                return coupon_text;
            }

            public void setCoupon_text(String coupon_text) {
                this.coupon_text = coupon_text;
            }

            public String getPlatform_name() {
                return platform_name;
            }

            public void setPlatform_name(String platform_name) {
                this.platform_name = platform_name;
            }

            public String getClick_link() {
                return click_link;
            }

            public void setClick_link(String click_link) {
                this.click_link = click_link;
            }
        }
    }
}
