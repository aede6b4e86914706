/*
 * Holds nickname, sex and a head image URL under response_data, all as Strings.
 */
package com.fenvonix.app.youhui.user.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.io.Serializable;

public class GetWXInfoBean extends BaseEntity {

    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    /**
     * Declares Serializable while the outer class does not, so this inner object can be passed on
     * its own where Serializable is required.
     */
    public static class ResponseDataBean implements Serializable {

        private String nickname;
        /**
         * sex is text, not a number, so compare it as a String.
         */
        private String sex;
        /**
         * headimgurl is a plain String; nothing here checks that it is a URL.
         */
        private String headimgurl;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }
    }
}
