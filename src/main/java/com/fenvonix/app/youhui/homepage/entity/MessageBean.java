/*
 * Models a response as a chain of plain holders. The top object carries one Response_data, which
 * carries a list of Lists entries; each entry may carry Extras, which may carry a Redirect with an
 * action string and a Params object. Nothing is computed or checked: each getter returns exactly
 * the reference last passed to its setter, and every field is null until set. A caller walking
 * from getResponse_data() down to getParams() must null-check each level, because no level is
 * created in advance.
 */
package com.fenvonix.app.youhui.homepage.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

/**
 * Adds one response_data field to whatever BaseEntity already holds; entries are reached through
 * getResponse_data().getLists().
 */
public class MessageBean extends BaseEntity {

    /**
     * Null until setResponse_data runs, so getResponse_data() can return null.
     */
    private Response_data response_data;

    public Response_data getResponse_data() {
        return response_data;
    }

    public void setResponse_data(Response_data response_data) {
        this.response_data = response_data;
    }

    public static class Response_data {

        /**
         * Stored and returned by reference, not copied, so changes made through getLists() are
         * seen by every holder of this Response_data. A null list differs from an empty one for
         * any code that loops over it.
         */
        private List<Lists> lists;

        public List<Lists> getLists() {
            return lists;
        }

        public void setLists(List<Lists> lists) {
            this.lists = lists;
        }

        /**
         * Each entry is a separate record; any of its String fields or its Extras can be null, and
         * no field is derived from another.
         */
        public static class Lists {

            private String box_type;
            private String name;
            private String alert;
            private String icon;
            /**
             * The count is held as text, not a number: a value such as "3" must be parsed by the
             * caller, and Integer.parseInt throws on null or on a non-numeric string.
             */
            private String no_read_num;
            private String title;
            /**
             * ctime is also plain text; no parsing or format check happens here, so it holds
             * whatever string was set.
             */
            private String ctime;
            private String content;
            /**
             * Null when an entry carries no extra data, so check it before calling
             * getExtras().getRedirect().
             */
            private Extras extras;

            public String getBox_type() {
                return box_type;
            }

            public void setBox_type(String box_type) {
                this.box_type = box_type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAlert() {
                return alert;
            }

            public void setAlert(String alert) {
                this.alert = alert;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getNo_read_num() {
                return no_read_num;
            }

            public void setNo_read_num(String no_read_num) {
                this.no_read_num = no_read_num;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public Extras getExtras() {
                return extras;
            }

            public void setExtras(Extras extras) {
                this.extras = extras;
            }

            /**
             * A wrapper whose only content is the Redirect, giving one object per level on the
             * path extras, redirect, params.
             */
            public static class Extras {

                private Redirect redirect;

                public Redirect getRedirect() {
                    return redirect;
                }

                public void setRedirect(Redirect redirect) {
                    this.redirect = redirect;
                }

                public static class Redirect {

                    /**
                     * action is an uninterpreted string; this class does not restrict its values
                     * or check that params holds the fields that action needs.
                     */
                    private String action;
                    private Params params;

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

                    /**
                     * One Params type serves every redirect, so for a given entry any field that
                     * was never set stays null and callers read only the ones they need.
                     */
                    public static class Params {

                        private String guid;
                        private String order_number;
                        private String sub_order_number;
                        private String logistic_number;
                        private String url;
                        private String detail_type;
                        private String product_id;
                        /**
                         * start_date and end_date are strings with no ordering check, so a start
                         * later than the end is stored as it is.
                         */
                        private String start_date;
                        private String end_date;
                        private String category_id;
                        private String title;
                        private String withdraws_id;
                        private String unique_id;

                        public String getGuid() {
                            return guid;
                        }

                        public void setGuid(String guid) {
                            this.guid = guid;
                        }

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

                        public String getLogistic_number() {
                            return logistic_number;
                        }

                        public void setLogistic_number(String logistic_number) {
                            this.logistic_number = logistic_number;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        public String getDetail_type() {
                            return detail_type;
                        }

                        public void setDetail_type(String detail_type) {
                            this.detail_type = detail_type;
                        }

                        public String getProduct_id() {
                            return product_id;
                        }

                        public void setProduct_id(String product_id) {
                            this.product_id = product_id;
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

                        public String getCategory_id() {
                            return category_id;
                        }

                        public void setCategory_id(String category_id) {
                            this.category_id = category_id;
                        }

                        public String getTitle() {
                            return title;
                        }

                        public void setTitle(String title) {
                            this.title = title;
                        }

                        public String getWithdraws_id() {
                            return withdraws_id;
                        }

                        public void setWithdraws_id(String withdraws_id) {
                            this.withdraws_id = withdraws_id;
                        }

                        public String getUnique_id() {
                            return unique_id;
                        }

                        public void setUnique_id(String unique_id) {
                            this.unique_id = unique_id;
                        }
                    }
                }
            }
        }
    }
}
