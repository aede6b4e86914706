/*
 * Holds one top-level total_no_read_num string plus three nested holders, My_new,
 * Recommend_order_num_new and Recommend_num_new, each carrying a single num string. All values are
 * strings, so any summing or comparing has to parse them first. Each nested holder is null until
 * set, so reading a num needs null checks at two levels. Nothing here computes the top-level total
 * from the nested values.
 */
package com.fenvonix.app.youhui.newHome.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

public class RedInitBean extends BaseEntity {

    private Response_data response_data;

    public Response_data getResponse_data() {
        return response_data;
    }

    public void setResponse_data(Response_data response_data) {
        this.response_data = response_data;
    }

    public static class Response_data {

        /**
         * A value such as "3" stays text; Integer.parseInt throws on null or empty input, so a
         * caller parsing it must guard against both.
         */
        private String total_no_read_num;
        private My_new my_new;
        private Recommend_order_num_new recommend_order_num_new;
        private Recommend_num_new recommend_num_new;

        public String getTotal_no_read_num() {
            return total_no_read_num;
        }

        public void setTotal_no_read_num(String total_no_read_num) {
            this.total_no_read_num = total_no_read_num;
        }

        public My_new getMy_new() {
            return my_new;
        }

        public void setMy_new(My_new my_new) {
            this.my_new = my_new;
        }

        public Recommend_order_num_new getRecommend_order_num_new() {
            return recommend_order_num_new;
        }

        public void setRecommend_order_num_new(Recommend_order_num_new recommend_order_num_new) {
            this.recommend_order_num_new = recommend_order_num_new;
        }

        public Recommend_num_new getRecommend_num_new() {
            return recommend_num_new;
        }

        public void setRecommend_num_new(Recommend_num_new recommend_num_new) {
            this.recommend_num_new = recommend_num_new;
        }

        /**
         * The three nested classes share one shape, a single num string, but are separate types,
         * so a value of one cannot be stored in another's field.
         */
        public static class My_new {

            private String num;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }

        public static class Recommend_order_num_new {

            private String num;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }

        public static class Recommend_num_new {

            private String num;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
