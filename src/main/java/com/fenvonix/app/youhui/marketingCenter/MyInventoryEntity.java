/*
 * Holds a list of inventory entries under response_data, each with a title, a remaining count, a
 * price and a thumbnail. The types are mixed: surplus_num is a String while price is an int, so
 * arithmetic on the count needs parsing first.
 */
package com.fenvonix.app.youhui.marketingCenter;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class MyInventoryEntity extends BaseEntity {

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
            /**
             * surplus_num can hold any text, so parsing it as a number can fail on non-numeric
             * values.
             */
            private String surplus_num;
            /**
             * price is an int with no unit stated here; left unset it reads as 0.
             */
            private int price;
            private String thumb;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSurplus_num() {
                return surplus_num;
            }

            public void setSurplus_num(String surplus_num) {
                this.surplus_num = surplus_num;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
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
