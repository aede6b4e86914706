/*
 * Plain data holder for a response whose payload is a list of trade entries. Each entry keeps
 * every value, money included, as a String, so callers parse or format it themselves, for example
 * with Arith.muls, which takes a String amount. The wrapper, its payload and the list may each be
 * null when the source leaves them out, so readers walk response_data, then lists, with null
 * checks.
 */
package com.fenvonix.app.youhui.user.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class TradeInfoBean extends BaseEntity {

    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    public static class ResponseDataBean {

        /**
         * Null when absent, and possibly empty; the order of entries is whatever the setter
         * received.
         */
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * One trade entry; all seven fields are independent Strings with no validation or
         * defaults, so any of them may be null.
         */
        public static class ListsBean {

            private String guid;
            private String icon;
            /**
             * Amount as text, not a number, so no precision is lost before Arith parses it; a
             * non-numeric value makes the BigDecimal constructor in Arith.muls throw
             * NumberFormatException.
             */
            private String money;
            private String money_type;
            private String trade_type;
            private String operate_type;
            /**
             * Time kept as the raw String; nothing here parses or checks its format.
             */
            private String ctime;

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getMoney_type() {
                return money_type;
            }

            public void setMoney_type(String money_type) {
                this.money_type = money_type;
            }

            public String getTrade_type() {
                return trade_type;
            }

            public void setTrade_type(String trade_type) {
                this.trade_type = trade_type;
            }

            public String getOperate_type() {
                return operate_type;
            }

            public void setOperate_type(String operate_type) {
                this.operate_type = operate_type;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }
        }
    }
}
