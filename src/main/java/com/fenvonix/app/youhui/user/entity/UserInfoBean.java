/*
 * Plain data holder for a user-profile response whose payload is eight independent String fields.
 * Every field, the payload and the wrapper start null and stay so until set; nothing here checks
 * formats, so dates, image addresses and the sex value arrive exactly as given. Readers check
 * response_data for null before using any getter.
 */
package com.fenvonix.app.youhui.user.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

public class UserInfoBean extends BaseEntity {

    private Response_data response_data;

    public Response_data getResponse_data() {
        return response_data;
    }

    public void setResponse_data(Response_data response_data) {
        this.response_data = response_data;
    }

    public static class Response_data {

        private String nickname;
        /**
         * Kept under this exact spelling, which the getter and setter also use; renaming it
         * changes the name any by-name binding sees.
         */
        private String wechart;
        private String sex;
        /**
         * Raw text; nothing here parses it as a date.
         */
        private String birthday;
        /**
         * Image reference as a plain String; loading and a null or empty value are left to the
         * caller.
         */
        private String avatar;
        private String wechat_qrcode;
        /**
         * Two separate Strings with no link enforced between them; either may be null while the
         * other is set.
         */
        private String recommend_url;
        private String recommend_icon_url;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getWechart() {
            return wechart;
        }

        public void setWechart(String wechart) {
            this.wechart = wechart;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getWechat_qrcode() {
            return wechat_qrcode;
        }

        public void setWechat_qrcode(String wechat_qrcode) {
            this.wechat_qrcode = wechat_qrcode;
        }

        public String getRecommend_url() {
            return recommend_url;
        }

        public void setRecommend_url(String recommend_url) {
            this.recommend_url = recommend_url;
        }

        public String getRecommend_icon_url() {
            return recommend_icon_url;
        }

        public void setRecommend_icon_url(String recommend_icon_url) {
            this.recommend_icon_url = recommend_icon_url;
        }
    }
}
