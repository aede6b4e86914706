/*
 * Holds a list of orders under response_data, each with its own list of line items, on top of
 * BaseEntity. Data runs from response_data to order_lists, then to each OrderListsBean and its
 * lists of ListsBean. Every level starts null, so a caller walking the chain checks each step.
 * Values stay as Strings with no parsing.
 */
package com.fenvonix.app.youhui.user.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class AllFormListBean extends BaseEntity {

    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    /**
     * Static nested, so it can be built without an outer AllFormListBean instance.
     */
    public static class ResponseDataBean {

        private List<OrderListsBean> order_lists;

        public List<OrderListsBean> getOrder_lists() {
            return order_lists;
        }

        public void setOrder_lists(List<OrderListsBean> order_lists) {
            this.order_lists = order_lists;
        }

        /**
         * One order in the list; its numbers, totals and status all come as text.
         */
        public static class OrderListsBean {

            private String order_number;
            /**
             * Kept next to order_number; nothing here links or checks the two.
             */
            private String sub_order_number;
            /**
             * Counts and money are Strings, so any arithmetic needs parsing first, and a blank or
             * non-numeric value fails there, not here.
             */
            private String total_num;
            private String total_money;
            private String status_name;
            private String logistic_number;
            /**
             * Events are bare Strings with no structure, kept in the order they were set.
             */
            private List<String> events;
            /**
             * Line items of this order; may be null or empty, and nothing ties their prices to
             * total_money.
             */
            private List<ListsBean> lists;

            public String getOrder_number() {
                return order_number;
            }

            public void setOrder_number(String order_number) {
                this.order_number = order_number;
            }

            public String getSub_order_number() {
                return sub_order_number;
            }

            public void setSub_order_number(String sub_order_number) {
                this.sub_order_number = sub_order_number;
            }

            public String getTotal_num() {
                return total_num;
            }

            public void setTotal_num(String total_num) {
                this.total_num = total_num;
            }

            public String getTotal_money() {
                return total_money;
            }

            public void setTotal_money(String total_money) {
                this.total_money = total_money;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public String getLogistic_number() {
                return logistic_number;
            }

            public void setLogistic_number(String logistic_number) {
                this.logistic_number = logistic_number;
            }

            public List<String> getEvents() {
                return events;
            }

            public void setEvents(List<String> events) {
                this.events = events;
            }

            public List<ListsBean> getLists() {
                return lists;
            }

            public void setLists(List<ListsBean> lists) {
                this.lists = lists;
            }

            /**
             * One line item shown with an order: image reference, title, price and standard, all
             * as text.
             */
            public static class ListsBean {

                private String thumb;
                private String title;
                /**
                 * This item type has no quantity field, while FormDetailsBean's line items carry
                 * an int num.
                 */
                private String price;
                private String standard;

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

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getStandard() {
                    return standard;
                }

                public void setStandard(String standard) {
                    this.standard = standard;
                }
            }
        }
    }
}
