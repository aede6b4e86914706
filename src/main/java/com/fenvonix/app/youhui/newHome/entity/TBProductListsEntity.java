/*
 * Holds a list of product rows under a ResponseDataBean, each row having eleven strings such as
 * product_id, detail_type, title, price and seller_name. Six of those fields (title, thumb, price,
 * price_title, coupon_text and platform_name) also appear in JDProductListsEntity's rows. The two
 * row types are unrelated classes, though, so code showing both kinds must copy or adapt fields
 * rather than cast. Every field is a String with no parsing or checks, and each stays null until
 * set.
 */
package com.fenvonix.app.youhui.newHome.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class TBProductListsEntity extends BaseEntity {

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

            /**
             * Both identifier-like fields are strings, so matching must use equals rather than ==,
             * and an unset value reaches callers as null.
             */
            private String product_id;
            private String detail_type;
            private String title;
            private String thumb;
            /**
             * Price is kept as text: "9.9" and "9.90" are different strings, so comparing prices
             * needs parsing first.
             */
            private String price;
            /**
             * fan_text, volume_text and coupon_text are ready-made text; nothing derives them from
             * price, so updating price leaves them as they were.
             */
            private String fan_text;
            private String volume_text;
            private String coupon_text;
            private String seller_name;
            private String platform_name;
            private String price_title;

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

            public String getFan_text() {
                return fan_text;
            }

            public void setFan_text(String fan_text) {
                this.fan_text = fan_text;
            }

            public String getVolume_text() {
                return volume_text;
            }

            public void setVolume_text(String volume_text) {
                this.volume_text = volume_text;
            }

            public String getCoupon_text() {
                return coupon_text;
            }

            public void setCoupon_text(String coupon_text) {
                this.coupon_text = coupon_text;
            }

            public String getSeller_name() {
                return seller_name;
            }

            public void setSeller_name(String seller_name) {
                this.seller_name = seller_name;
            }

            public String getPlatform_name() {
                return platform_name;
            }

            public void setPlatform_name(String platform_name) {
                this.platform_name = platform_name;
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
