/*
 * Holds a list of categories under a ResponseDataBean, each with a category_id, a name and a thumb
 * string. TabCategoryEntity extends this class without changes, so any edit to these fields or
 * types also changes that class.
 */
package com.fenvonix.app.youhui.newHome.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class GetCategoryEntity extends BaseEntity {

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
             * All three fields are raw strings with no validation; because the id is a String,
             * comparisons must use equals, and an unset id reaches callers as null.
             */
            private String category_id;
            private String name;
            private String thumb;

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
