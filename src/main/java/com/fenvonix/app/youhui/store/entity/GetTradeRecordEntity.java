/*
 * Response holder for trade records. response_data wraps a list, and each record has a nickname,
 * an avatar, an insert_time string and two int amounts. Nothing is computed here, so unset strings
 * read as null and unset amounts read as 0.
 */
package com.fenvonix.app.youhui.store.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class GetTradeRecordEntity extends BaseEntity {

    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    public static class ResponseDataBean {

        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        public static class ListsBean {

            private String nickname;
            private String avatar;
            /**
             * insert_time is kept as a raw string and is not parsed into a date here.
             */
            private String insert_time;
            /**
             * trade_money and fan_you_coin are ints with no unit given here. Any scaling for
             * display belongs to the caller.
             */
            private int trade_money;
            private int fan_you_coin;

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

            public String getInsert_time() {
                return insert_time;
            }

            public void setInsert_time(String insert_time) {
                this.insert_time = insert_time;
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
        }
    }
}
