/*
 * Describes a paged list result: BaseEntity plus an int request id and a ResponseDataBean holding
 * totals, a count, a has_more flag and a List of ListsBean rows. Each ListsBean is one record that
 * pairs raw values such as ctime, money and pay_money with ready-made text fields such as
 * create_time_text and money_text. Every member is a plain field with a getter and setter. Nothing
 * computes, converts or checks values, so the totals and count are not derived from lists and may
 * differ from its size.
 */
package com.fenvonix.app.youhui.user.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class OrderEarningsEntity extends BaseEntity {

    private int request_id;
    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    public int getRequest_id() {
        return request_id;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    /**
     * The totals and count are ints that read 0 when unset, while lists reads null until setLists
     * is called. Code that iterates getLists must therefore allow for null as well as an empty
     * list.
     */
    public static class ResponseDataBean {

        /**
         * has_more is an int rather than a boolean, and this class gives it no meaning beyond the
         * stored number, so callers decide which values mean there are more pages.
         */
        private int has_more;
        private int total_you_coin;
        private int total_hui_coin;
        private int total_you_num;
        private int total_hui_num;
        /**
         * count is stored independently of lists. For example, a response with a count of 25 and a
         * list of 10 rows keeps both numbers unchanged.
         */
        private int count;
        private List<ListsBean> lists;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getTotal_you_coin() {
            return total_you_coin;
        }

        public void setTotal_you_coin(int total_you_coin) {
            this.total_you_coin = total_you_coin;
        }

        public int getTotal_hui_coin() {
            return total_hui_coin;
        }

        public void setTotal_hui_coin(int total_hui_coin) {
            this.total_hui_coin = total_hui_coin;
        }

        public int getTotal_you_num() {
            return total_you_num;
        }

        public void setTotal_you_num(int total_you_num) {
            this.total_you_num = total_you_num;
        }

        public int getTotal_hui_num() {
            return total_hui_num;
        }

        public void setTotal_hui_num(int total_hui_num) {
            this.total_hui_num = total_hui_num;
        }

        public int getHas_more() {
            return has_more;
        }

        public void setHas_more(int has_more) {
            this.has_more = has_more;
        }

        /**
         * Returns the held List itself, so changes a caller makes to it are seen by every other
         * holder of this ResponseDataBean.
         */
        public List<ListsBean> getLists() {
            return lists;
        }

        /**
         * Stores the given reference without copying, so later changes to the caller's list show
         * up here.
         */
        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * One row of the list. Its fields mix numeric and String types, so which values can be
         * compared numerically without parsing depends on each declared type below.
         */
        public static class ListsBean {

            private String shop_user_id;
            /**
             * money is an int while pay_money is a double, so only pay_money can hold a fraction.
             * For example, 12.5 fits in pay_money, but money keeps whole numbers only.
             */
            private int money;
            /**
             * ctime and final_time are Strings with separate _text companions. No code here keeps
             * a raw value and its text form in step, so setting one leaves the other as it was.
             */
            private String ctime;
            private String final_time;
            private String final_time_text;
            private String user_id;
            private String order_number;
            private String avatar;
            private String nickname;
            private String platform_id;
            /**
             * role and balance_status are ints that read 0 when unset; this class assigns no
             * meaning to their values.
             */
            private int role;
            private int balance_status;
            private String order_number_text;
            private String create_time_text;
            private String platform_name;
            private double pay_money;
            private String module_id;
            private String color;
            /**
             * money_type and money_text are independent Strings; nothing ties them to the money or
             * pay_money values.
             */
            private String money_type;
            private String money_text;
            private String status_name;

            public String getFinal_time_text() {
                return final_time_text;
            }

            public void setFinal_time_text(String final_time_text) {
                this.final_time_text = final_time_text;
            }

            public String getFinal_time() {
                return final_time;
            }

            public void setFinal_time(String final_time) {
                this.final_time = final_time;
            }

            public String getMoney_text() {
                return money_text;
            }

            public void setMoney_text(String money_text) {
                this.money_text = money_text;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getCreate_time_text() {
                return create_time_text;
            }

            public void setCreate_time_text(String create_time_text) {
                this.create_time_text = create_time_text;
            }

            public String getOrder_number_text() {
                return order_number_text;
            }

            public void setOrder_number_text(String order_number_text) {
                this.order_number_text = order_number_text;
            }

            public String getOrder_number() {
                return order_number;
            }

            public void setOrder_number(String order_number) {
                this.order_number = order_number;
            }

            public String getPlatform_id() {
                return platform_id;
            }

            public void setPlatform_id(String platform_id) {
                this.platform_id = platform_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public int getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            public String getShop_user_id() {
                return shop_user_id;
            }

            public void setShop_user_id(String shop_user_id) {
                this.shop_user_id = shop_user_id;
            }

            public int getBalance_status() {
                return balance_status;
            }

            public void setBalance_status(int balance_status) {
                this.balance_status = balance_status;
            }

            public double getPay_money() {
                return pay_money;
            }

            public void setPay_money(double pay_money) {
                this.pay_money = pay_money;
            }

            public String getModule_id() {
                return module_id;
            }

            public void setModule_id(String module_id) {
                this.module_id = module_id;
            }

            public String getMoney_type() {
                return money_type;
            }

            public void setMoney_type(String money_type) {
                this.money_type = money_type;
            }

            public int getRole() {
                return role;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public String getPlatform_name() {
                return platform_name;
            }

            public void setPlatform_name(String platform_name) {
                this.platform_name = platform_name;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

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
