package com.fenvonix.app.youhui.homepage.entity;

public class JGPushBean {

    private Extras extras;

    public Extras getExtras() {
        return extras;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    public static class Extras {

        private Redirect redirect;

        public Redirect getRedirect() {
            return redirect;
        }

        public void setRedirect(Redirect redirect) {
            this.redirect = redirect;
        }

        public static class Redirect {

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

            public static class Params {

                private String guid;
                private String order_number;
                private String sub_order_number;
                private String logistic_number;
                private String url;
                private String detail_type;
                private String product_id;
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
