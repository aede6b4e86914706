/*
 * Response holder for a list of people entries with a count. Its nested types are named
 * Response_data and Lists, unlike the ResponseDataBean and ListsBean used by the sibling entities,
 * so callers must use these names. Every field is a String with a plain getter and setter.
 */
package com.fenvonix.app.youhui.report.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class TGNumBean extends BaseEntity {

    private Response_data response_data;

    public Response_data getResponse_data() {
        return response_data;
    }

    public void setResponse_data(Response_data response_data) {
        this.response_data = response_data;
    }

    public static class Response_data {

        /**
         * The count is a String and is not checked against the size of lists.
         */
        private String count;
        private List<Lists> lists;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<Lists> getLists() {
            return lists;
        }

        public void setLists(List<Lists> lists) {
            this.lists = lists;
        }

        /**
         * One entry: a show name, an avatar, an addtime string and a wechat_qrcode string.
         */
        public static class Lists {

            private String show_name;
            private String avatar;
            private String addtime;
            private String wechat_qrcode;

            public String getShow_name() {
                return show_name;
            }

            public void setShow_name(String show_name) {
                this.show_name = show_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getWechat_qrcode() {
                return wechat_qrcode;
            }

            public void setWechat_qrcode(String wechat_qrcode) {
                this.wechat_qrcode = wechat_qrcode;
            }
        }
    }
}
