/*
 * Models a category response: a Response_data holding a list of category entries, each a name, an
 * icon and the filter strings that describe it. Each getter returns the stored reference, and each
 * field is null until set. Only the entry type implements Serializable, so a single entry can be
 * written through Java serialization while the wrapping types cannot.
 */
package com.fenvonix.app.youhui.homepage.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class YouCategoryBean extends BaseEntity {

    private Response_data response_data;

    public Response_data getResponse_data() {
        return response_data;
    }

    public void setResponse_data(Response_data response_data) {
        this.response_data = response_data;
    }

    public static class Response_data {

        /**
         * Returned as stored, not copied; null differs from empty for callers that iterate.
         */
        private List<Lists> lists;

        public List<Lists> getLists() {
            return lists;
        }

        public void setLists(List<Lists> lists) {
            this.lists = lists;
        }

        /**
         * Serializing an entry works because every field is a String, which is itself
         * Serializable; adding a field of a non-serializable type would make writing an entry
         * throw NotSerializableException.
         */
        public static class Lists implements Serializable {

            private String name;
            private String icon;
            /**
             * module_id, platform_id and category_id are independent strings; nothing here checks
             * that they agree with each other.
             */
            private String module_id;
            private String platform_id;
            private String category_id;
            private String search_query;
            /**
             * start_price and end_price are stored as given, with no parsing or range check; parse
             * them before comparing, since as text "100" sorts before "20".
             */
            private String start_price;
            private String end_price;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getModule_id() {
                return module_id;
            }

            public void setModule_id(String module_id) {
                this.module_id = module_id;
            }

            public String getPlatform_id() {
                return platform_id;
            }

            public void setPlatform_id(String platform_id) {
                this.platform_id = platform_id;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getSearch_query() {
                return search_query;
            }

            public void setSearch_query(String search_query) {
                this.search_query = search_query;
            }

            public String getStart_price() {
                return start_price;
            }

            public void setStart_price(String start_price) {
                this.start_price = start_price;
            }

            public String getEnd_price() {
                return end_price;
            }

            public void setEnd_price(String end_price) {
                this.end_price = end_price;
            }
        }
    }
}
