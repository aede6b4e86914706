/*
 * Holds a list of sales records under response_data. Each record has a title, a thumbnail and a
 * list of text lines rather than a single string. The getters return stored references, so lists
 * and text can be null.
 */
package com.fenvonix.app.youhui.marketingCenter;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class SalesRecordEntity extends BaseEntity {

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
             * text is a List, so one record can carry any number of lines, including none; reading
             * a fixed index needs a size check first.
             */
            private List<String> text;
            private String thumb;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<String> getText() {
                return text;
            }

            public void setText(List<String> text) {
                this.text = text;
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
