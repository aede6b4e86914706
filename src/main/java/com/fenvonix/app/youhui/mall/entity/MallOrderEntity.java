/*
 * Holds a list of mall orders under response_data. Each entry has an order code, an order time, a
 * sales figure, an icon info string and a thumbnail. The getters return fields as stored, so
 * absent parts read as null, or as 0 for sales.
 */
package com.fenvonix.app.youhui.mall.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class MallOrderEntity extends BaseEntity {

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

            private String order_code;
            /**
             * order_time stays a String, and nothing here parses it, so any date handling happens
             * in the caller.
             */
            private String order_time;
            /**
             * sales is the only int field; left unset it reads as 0, which cannot be told apart
             * from a real zero.
             */
            private int sales;
            /**
             * fan_you_icon_info is kept as an opaque String.
             */
            private String fan_you_icon_info;
            private String thumb;

            public String getOrder_code() {
                return order_code;
            }

            public void setOrder_code(String order_code) {
                this.order_code = order_code;
            }

            public String getOrder_time() {
                return order_time;
            }

            public void setOrder_time(String order_time) {
                this.order_time = order_time;
            }

            public int getSales() {
                return sales;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            public String getFan_you_icon_info() {
                return fan_you_icon_info;
            }

            public void setFan_you_icon_info(String fan_you_icon_info) {
                this.fan_you_icon_info = fan_you_icon_info;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }
}
