/*
 * Response holder for the status of a trade. response_data carries an int status, two int amounts,
 * a create date, a company name, a failure reason and a nested user_info with a nickname and
 * avatar. Both the inner bean and user_info implement Serializable, so the whole payload can go
 * through Java serialization together.
 */
package com.fenvonix.app.youhui.store.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.io.Serializable;

public class TradeInvoicingQrCodeEntity extends BaseEntity {

    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    public static class ResponseDataBean implements Serializable {

        /**
         * An int that reads 0 when unset. What each value means is decided by the code that reads
         * it.
         */
        private int status;
        private int trade_money;
        private int fan_you_coin;
        private String create_date;
        private String company_name;
        /**
         * A plain string. Nothing here ties it to a particular status value.
         */
        private String trade_failure_reason;
        /**
         * A nested object, and it may be null if it was never set.
         */
        private UserInfoBean user_info;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTrade_money() {
            return trade_money;
        }

        public void setTrade_money(int trade_money) {
            this.trade_money = trade_money;
        }

        public int getFan_you_coin() {
            return fan_you_coin;
        }

        public void setFan_you_coin(int fan_you_coin) {
            this.fan_you_coin = fan_you_coin;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getTrade_failure_reason() {
            return trade_failure_reason;
        }

        public void setTrade_failure_reason(String trade_failure_reason) {
            this.trade_failure_reason = trade_failure_reason;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        /**
         * Must stay Serializable, because serializing ResponseDataBean with a non-null user_info
         * would otherwise throw NotSerializableException.
         */
        public static class UserInfoBean implements Serializable {

            private String nickname;
            private String avatar;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
