/*
 * Models a response that lists activities. Each Lists entry has an id, name and image, an action
 * string, a Params object of filter values, and its own list of Items, each holding prices as
 * text. Data flows only downward, from getResponse_data() to getLists() to each entry's
 * getParams() and getItems(). Nothing is computed or checked, every getter returns the stored
 * reference, and each field is null until its setter runs, so callers must guard each level.
 */
package com.fenvonix.app.youhui.homepage.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class YouActivityBean extends BaseEntity {

    private Response_data response_data;

    public Response_data getResponse_data() {
        return response_data;
    }

    public void setResponse_data(Response_data response_data) {
        this.response_data = response_data;
    }

    public static class Response_data {

        /**
         * Returned as stored, not copied; edits through getLists() affect this object.
         */
        private List<Lists> lists;

        public List<Lists> getLists() {
            return lists;
        }

        public void setLists(List<Lists> lists) {
            this.lists = lists;
        }

        public static class Lists {

            private String activity_id;
            private String activity_name;
            private String image;
            /**
             * action is an uninterpreted string; this class does not check that Params holds the
             * fields a given action needs.
             */
            private String action;
            /**
             * One Params per activity; its fields are independent strings and any of them may be
             * null.
             */
            private Params params;
            /**
             * A nested list held by reference. An activity without items may hold null or an empty
             * list, and code looping over getItems() must handle both.
             */
            private List<Items> items;

            public String getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public String getActivity_name() {
                return activity_name;
            }

            public void setActivity_name(String activity_name) {
                this.activity_name = activity_name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public Params getParams() {
                return params;
            }

            public void setParams(Params params) {
                this.params = params;
            }

            public List<Items> getItems() {
                return items;
            }

            public void setItems(List<Items> items) {
                this.items = items;
            }

            /**
             * Shares field names with YouBannerBean's Params and YouCategoryBean's Lists but is a
             * separate type, so passing values between them means copying field by field.
             */
            public static class Params {

                private String module_id;
                private String platform_id;
                private String category_id;
                private String search_title;
                private String search_query;
                /**
                 * start_price and end_price are text, with no check that start is at most end.
                 * Compared as strings, "100" sorts before "50", so parse them before comparing.
                 */
                private String start_price;
                private String end_price;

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

                public String getSearch_title() {
                    return search_title;
                }

                public void setSearch_title(String search_title) {
                    this.search_title = search_title;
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

            /**
             * Each Items entry holds its own id, type string, thumbnail and three price strings;
             * it keeps no link back to its parent Lists entry.
             */
            public static class Items {

                private String unique_id;
                private String detail_type;
                private String thumb;
                /**
                 * price, price_title and original_price are separate strings; price_title is not
                 * derived from price, so setting one leaves the others unchanged.
                 */
                private String price;
                private String price_title;
                private String original_price;

                public String getUnique_id() {
                    return unique_id;
                }

                public void setUnique_id(String unique_id) {
                    this.unique_id = unique_id;
                }

                public String getDetail_type() {
                    return detail_type;
                }

                public void setDetail_type(String detail_type) {
                    this.detail_type = detail_type;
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

                public String getOriginal_price() {
                    return original_price;
                }

                public void setOriginal_price(String original_price) {
                    this.original_price = original_price;
                }
            }
        }
    }
}
