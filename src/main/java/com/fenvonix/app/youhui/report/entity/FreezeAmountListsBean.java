/*
 * Response holder for a paged list of records. response_data holds a count, an income total, a
 * has_more flag and the list itself. Each record carries a nickname and avatar, a ctime, two int
 * amounts, a platform name and two status strings. No conversion happens here, and unset fields
 * read as null or 0.
 */
package com.fenvonix.app.youhui.report.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class FreezeAmountListsBean extends BaseEntity {

    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    public static class ResponseDataBean {

        /**
         * count is a String while income_total is an int, so the two cannot be compared without
         * parsing count.
         */
        private String count;
        private int income_total;
        /**
         * Kept as an int flag; it reads 0 when it is absent.
         */
        private int has_more;
        private List<ListsBean> lists;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public int getIncome_total() {
            return income_total;
        }

        public void setIncome_total(int income_total) {
            this.income_total = income_total;
        }

        public int getHas_more() {
            return has_more;
        }

        public void setHas_more(int has_more) {
            this.has_more = has_more;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * One record in the list.
         */
        public static class ListsBean {

            private String nickname;
            private String avatar;
            private String ctime;
            /**
             * pay_money and money are plain ints with no unit attached here. Any scaling for
             * display is done by the caller.
             */
            private int pay_money;
            private int money;
            private String platform_name;
            /**
             * balance_status is a raw string, and status_name sits beside it as a separate text.
             * Neither is derived from the other in this class.
             */
            private String balance_status;
            private String status_name;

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

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public int getPay_money() {
                return pay_money;
            }

            public void setPay_money(int pay_money) {
                this.pay_money = pay_money;
            }

            public int getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            public String getPlatform_name() {
                return platform_name;
            }

            public void setPlatform_name(String platform_name) {
                this.platform_name = platform_name;
            }

            public String getBalance_status() {
                return balance_status;
            }

            public void setBalance_status(String balance_status) {
                this.balance_status = balance_status;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }
        }
    }
}
