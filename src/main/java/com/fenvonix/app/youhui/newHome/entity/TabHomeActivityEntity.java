/*
 * Holds four sections under one ResponseDataBean: lists of MallNewBean, ExpressNewsBean and
 * IndexActivityBean entries, plus a single PullNewActivityBean. MallNewBean and IndexActivityBean
 * each pair an action string and a thumb with their own nested ParamsBean of extra strings. The
 * two simpler types carry only title and URL text. All fields are mutable and start null, except
 * the int is_need_login, which starts at 0. Nothing here interprets action or decides which params
 * apply; that is left to whoever reads the tree.
 */
package com.fenvonix.app.youhui.newHome.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class TabHomeActivityEntity extends BaseEntity {

    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    public static class ResponseDataBean {

        /**
         * Three sections are lists and pull_new_activity is a single object; an unset section is
         * null, not an empty list, so readers must check for null before iterating.
         */
        private List<MallNewBean> mall_new;
        private List<ExpressNewsBean> express_news;
        private PullNewActivityBean pull_new_activity;
        private List<IndexActivityBean> index_activity;

        public List<MallNewBean> getMall_new() {
            return mall_new;
        }

        public void setMall_new(List<MallNewBean> mall_new) {
            this.mall_new = mall_new;
        }

        public List<ExpressNewsBean> getExpress_news() {
            return express_news;
        }

        public void setExpress_news(List<ExpressNewsBean> express_news) {
            this.express_news = express_news;
        }

        public PullNewActivityBean getPull_new_activity() {
            return pull_new_activity;
        }

        public void setPull_new_activity(PullNewActivityBean pull_new_activity) {
            this.pull_new_activity = pull_new_activity;
        }

        public List<IndexActivityBean> getIndex_activity() {
            return index_activity;
        }

        public void setIndex_activity(List<IndexActivityBean> index_activity) {
            this.index_activity = index_activity;
        }

        /**
         * Carries a name alongside action, thumb and params, which IndexActivityBean does not.
         */
        public static class MallNewBean {

            private String name;
            private String thumb;
            /**
             * Held as an int rather than a boolean and defaulting to 0. The class puts no limit on
             * its value, so a caller treating it as a flag decides for itself how values other
             * than 0 and 1 are read.
             */
            private int is_need_login;
            /**
             * The action is free text and the params object beside it is separate; nothing checks
             * that the params filled in match the action.
             */
            private String action;
            private ParamsBean params;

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

            public int getIs_need_login() {
                return is_need_login;
            }

            public void setIs_need_login(int is_need_login) {
                this.is_need_login = is_need_login;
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
             * Shares the name ParamsBean with IndexActivityBean's nested class, but the two are
             * distinct types. This one has mall_id and lacks title and type, so outside code must
             * say which one it means, such as MallNewBean.ParamsBean.
             */
            public static class ParamsBean {

                private String mall_id;
                private String activity_id;
                private String activity_image;
                private String activity_title;
                private String url;

                public String getMall_id() {
                    return mall_id;
                }

                public void setMall_id(String mall_id) {
                    this.mall_id = mall_id;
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

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        public static class ExpressNewsBean {

            private String title;
            /**
             * The app_url is a plain string with no format check; an unset or empty value reaches
             * the reader unchanged.
             */
            private String app_url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getApp_url() {
                return app_url;
            }

            public void setApp_url(String app_url) {
                this.app_url = app_url;
            }
        }

        /**
         * This is the only section held as one object rather than a list, so at most one such
         * entry exists per response holder.
         */
        public static class PullNewActivityBean {

            private String title;
            private String thumb;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Unlike MallNewBean it has no name and no login flag, only action, thumb and params.
         */
        public static class IndexActivityBean {

            private String action;
            private String thumb;
            private ParamsBean params;

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public ParamsBean getParams() {
                return params;
            }

            public void setParams(ParamsBean params) {
                this.params = params;
            }

            /**
             * Holds activity_id, activity_image, activity_title and url like
             * MallNewBean.ParamsBean, but adds title and type and has no mall_id. Its title is
             * separate from activity_title, and nothing keeps the two in step.
             */
            public static class ParamsBean {

                private String activity_id;
                private String activity_image;
                private String activity_title;
                private String url;
                private String title;
                private String type;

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

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }

        public static class DeductibleAreaBean {
        }
    }
}
