/*
 * Holds the banner list under response_data, where each banner has an image, an action string and
 * a params object. ParamsBean gathers every parameter field in one type: a URL with title, a
 * product id, a unique id, and an activity id, image and title. Nothing here ties a field to an
 * action value, so whichever fields a handler reads may be null and need checks.
 */
package com.fenvonix.app.youhui.newHome.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class BannerEntity extends BaseEntity {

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

            private String image;
            /**
             * action is a plain String, and no set of allowed values is declared for it here.
             */
            private String action;
            /**
             * params is a separate object that is null when unset, so it needs a null check before
             * any of its fields are read.
             */
            private ParamsBean params;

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

            public ParamsBean getParams() {
                return params;
            }

            public void setParams(ParamsBean params) {
                this.params = params;
            }

            /**
             * Every field is a String, including the ids, so numeric use requires parsing.
             */
            public static class ParamsBean {

                private String url;
                private String title;
                private String product_id;
                private String unique_id;
                private String activity_id;
                /**
                 * activity_image is separate from the banner's own image field, so the two can
                 * differ.
                 */
                private String activity_image;
                private String activity_title;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getProduct_id() {
                    return product_id;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public String getUnique_id() {
                    return unique_id;
                }

                public void setUnique_id(String unique_id) {
                    this.unique_id = unique_id;
                }

                public String getActivity_id() {
                    return activity_id;
                }

                public void setActivity_id(String activity_id) {
                    this.activity_id = activity_id;
                }

                public String getActivity_image() {
                    return activity_image;
                }

                public void setActivity_image(String activity_image) {
                    this.activity_image = activity_image;
                }

                public String getActivity_title() {
                    return activity_title;
                }

                public void setActivity_title(String activity_title) {
                    this.activity_title = activity_title;
                }
            }
        }
    }
}
