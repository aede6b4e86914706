/*
 * Holds a product's comments under response_data as a list of comments plus a count block. Each
 * comment has a nickname, time, SKU text, content, reply_content, a pics list and an optional
 * follow-up comment. The follow-up has the same shape minus the nickname, time and SKU. Both the
 * comment and its follow-up carry an isExpand flag that callers set to track expanded state.
 */
package com.fenvonix.app.youhui.newHome.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class CommentEntity extends BaseEntity {

    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    public static class ResponseDataBean {

        private List<ListsBean> lists;
        /**
         * count is a separate object beside lists; its values are Strings, so they need parsing
         * before arithmetic and may be null.
         */
        private CountBean count;

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        public CountBean getCount() {
            return count;
        }

        public void setCount(CountBean count) {
            this.count = count;
        }

        public static class CountBean {

            /**
             * total, append and pics here are Strings inside the count block; ListsBean.pics is a
             * separate list field that only shares the name.
             */
            private String total;
            private String append;
            private String pics;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getAppend() {
                return append;
            }

            public void setAppend(String append) {
                this.append = append;
            }

            public String getPics() {
                return pics;
            }

            public void setPics(String pics) {
                this.pics = pics;
            }
        }

        public static class ListsBean {

            private String nickname;
            /**
             * comment_time is a String, and nothing here parses it.
             */
            private String comment_time;
            private String auction_sku;
            private String content;
            private String reply_content;
            /**
             * pics is declared as ArrayList rather than List, so the setter accepts only an
             * ArrayList and callers get the concrete type back.
             */
            private ArrayList<String> pics;
            /**
             * append_comment is null when unset, so check it before reading the follow-up.
             */
            private Append_comment append_comment;
            /**
             * isExpand defaults to false, and setExpand lets callers toggle it per comment without
             * touching the other fields.
             */
            private boolean isExpand;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getComment_time() {
                return comment_time;
            }

            public void setComment_time(String comment_time) {
                this.comment_time = comment_time;
            }

            public String getAuction_sku() {
                return auction_sku;
            }

            public void setAuction_sku(String auction_sku) {
                this.auction_sku = auction_sku;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getReply_content() {
                return reply_content;
            }

            public void setReply_content(String reply_content) {
                this.reply_content = reply_content;
            }

            public ArrayList<String> getPics() {
                return pics;
            }

            public void setPics(ArrayList<String> pics) {
                this.pics = pics;
            }

            public Append_comment getAppend_comment() {
                return append_comment;
            }

            public void setAppend_comment(Append_comment append_comment) {
                this.append_comment = append_comment;
            }

            public boolean isExpand() {
                return isExpand;
            }

            public void setExpand(boolean isExpand) {
                this.isExpand = isExpand;
            }

            /**
             * The follow-up comment: comment_interval is stored as a String, and the follow-up has
             * its own pics list.
             */
            public static class Append_comment {

                private String comment_interval;
                private String content;
                private String reply_content;
                private ArrayList<String> pics;
                /**
                 * This flag is independent of the parent comment's isExpand, so a comment and its
                 * follow-up can be expanded separately.
                 */
                private boolean isExpand;

                public String getComment_interval() {
                    return comment_interval;
                }

                public void setComment_interval(String comment_interval) {
                    this.comment_interval = comment_interval;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getReply_content() {
                    return reply_content;
                }

                public void setReply_content(String reply_content) {
                    this.reply_content = reply_content;
                }

                public ArrayList<String> getPics() {
                    return pics;
                }

                public void setPics(ArrayList<String> pics) {
                    this.pics = pics;
                }

                public boolean isExpand() {
                    return isExpand;
                }

                public void setExpand(boolean isExpand) {
                    this.isExpand = isExpand;
                }
            }
        }
    }
}
