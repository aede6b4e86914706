/*
 * Gathers several blocks under one response_data: order counts (Order), user fields (User_info), a
 * banner, a red block, a list of classroom entries and a single more_classroom link. Each block is
 * its own static nested type, reached through a getter that returns null until set, so a caller
 * checks the block before reading its fields. Every value is a String except
 * has_salescenter_permission, which is an int. Only Order is Serializable.
 */
package com.fenvonix.app.youhui.user.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class MyInfoBean extends BaseEntity {

    private Response_data response_data;

    public Response_data getResponse_data() {
        return response_data;
    }

    public void setResponse_data(Response_data response_data) {
        this.response_data = response_data;
    }

    /**
     * Each field below is set independently, so any of them can be null while others are filled.
     */
    public static class Response_data {

        private Order order;
        private User_info user_info;
        private Banner banner;
        private Red red;
        /**
         * youhui_classroom is a list while more_classroom is a single object; both hold a title
         * and a url.
         */
        private List<Youhui_classroom> youhui_classroom;
        private More_classroom more_classroom;

        public Order getOrder() {
            return order;
        }

        public void setOrder(Order order) {
            this.order = order;
        }

        public User_info getUser_info() {
            return user_info;
        }

        public void setUser_info(User_info user_info) {
            this.user_info = user_info;
        }

        public Banner getBanner() {
            return banner;
        }

        public void setBanner(Banner banner) {
            this.banner = banner;
        }

        public Red getRed() {
            return red;
        }

        public void setRed(Red red) {
            this.red = red;
        }

        /**
         * Returns the list itself, which may be null or empty.
         */
        public List<Youhui_classroom> getYouhui_classroom() {
            return youhui_classroom;
        }

        public void setYouhui_classroom(List<Youhui_classroom> youhui_classroom) {
            this.youhui_classroom = youhui_classroom;
        }

        public More_classroom getMore_classroom() {
            return more_classroom;
        }

        public void setMore_classroom(More_classroom more_classroom) {
            this.more_classroom = more_classroom;
        }

        /**
         * The only block marked Serializable; its fields are all Strings, so it serializes without
         * extra code.
         */
        public static class Order implements Serializable {

            /**
             * Counts are Strings, so parse them before comparing with zero; "0" and "" are
             * different texts, and "" fails to parse as an int.
             */
            private String total;
            private String payment;
            private String delivery;
            private String receipt;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getPayment() {
                return payment;
            }

            public void setPayment(String payment) {
                this.payment = payment;
            }

            public String getDelivery() {
                return delivery;
            }

            public void setDelivery(String delivery) {
                this.delivery = delivery;
            }

            public String getReceipt() {
                return receipt;
            }

            public void setReceipt(String receipt) {
                this.receipt = receipt;
            }
        }

        /**
         * A mix of display text, balances and flags; every field but the last is a String.
         */
        public static class User_info {

            private String avatar;
            private String show_name;
            private String phone;
            /**
             * user_code is text, so leading zeros and letters survive as given.
             */
            private String user_code;
            /**
             * Balance fields are Strings; parsing with BigDecimal keeps their scale, e.g. new
             * BigDecimal("1.10") keeps two decimals where a double prints 1.1.
             */
            private String you_coin;
            private String hui_coin_freeze;
            private String can_provide_hui_coin;
            /**
             * is_plus is a String flag while has_salescenter_permission is an int, so compare each
             * in its own type.
             */
            private String is_plus;
            /**
             * Being an int, it reads 0 when never set and cannot be null.
             */
            private int has_salescenter_permission;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getShow_name() {
                return show_name;
            }

            public void setShow_name(String show_name) {
                this.show_name = show_name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getUser_code() {
                return user_code;
            }

            public void setUser_code(String user_code) {
                this.user_code = user_code;
            }

            public String getYou_coin() {
                return you_coin;
            }

            public void setYou_coin(String you_coin) {
                this.you_coin = you_coin;
            }

            public String getHui_coin_freeze() {
                return hui_coin_freeze;
            }

            public void setHui_coin_freeze(String hui_coin_freeze) {
                this.hui_coin_freeze = hui_coin_freeze;
            }

            public String getCan_provide_hui_coin() {
                return can_provide_hui_coin;
            }

            public void setCan_provide_hui_coin(String can_provide_hui_coin) {
                this.can_provide_hui_coin = can_provide_hui_coin;
            }

            public String getIs_plus() {
                return is_plus;
            }

            public void setIs_plus(String is_plus) {
                this.is_plus = is_plus;
            }

            public int getHas_salescenter_permission() {
                return has_salescenter_permission;
            }

            public void setHas_salescenter_permission(int has_salescenter_permission) {
                this.has_salescenter_permission = has_salescenter_permission;
            }
        }

        /**
         * status, thumb, title and url are all text; nothing here checks the url.
         */
        public static class Banner {

            /**
             * status is a String, so callers compare its text; no values are defined here.
             */
            private String status;
            private String thumb;
            private String title;
            private String url;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Three Strings, a remaining count and two dates, none of them parsed here.
         */
        public static class Red {

            /**
             * surplus_num needs parsing before any comparison; as text, "10" sorts before "9"
             * because '1' comes before '9'.
             */
            private String surplus_num;
            /**
             * Dates are text, so string comparison orders them correctly only if both use the same
             * zero-padded format.
             */
            private String start_date;
            private String end_date;

            public String getSurplus_num() {
                return surplus_num;
            }

            public void setSurplus_num(String surplus_num) {
                this.surplus_num = surplus_num;
            }

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }
        }

        /**
         * One entry of the youhui_classroom list; entries keep the order set.
         */
        public static class Youhui_classroom {

            private String thumb;
            private String title;
            private String url;

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * A single link object with a title and url, unlike the list above.
         */
        public static class More_classroom {

            private String title;
            /**
             * url is a plain String; nothing here checks it.
             */
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
