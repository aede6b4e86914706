/*
 * Holds shipment tracking under response_data: a tracking number, a company and a list of Data
 * entries, each pairing a context text with a time. Entries stay in the order set; nothing here
 * sorts them by time.
 */
package com.fenvonix.app.youhui.user.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class LogisticsBean extends BaseEntity {

    private Response_data response_data;

    public Response_data getResponse_data() {
        return response_data;
    }

    public void setResponse_data(Response_data response_data) {
        this.response_data = response_data;
    }

    public static class Response_data {

        private String logistic_number;
        private String logistic_company;
        /**
         * May be null or empty; check both before showing entries.
         */
        private List<Data> data;

        public String getLogistic_number() {
            return logistic_number;
        }

        public void setLogistic_number(String logistic_number) {
            this.logistic_number = logistic_number;
        }

        public String getLogistic_company() {
            return logistic_company;
        }

        public void setLogistic_company(String logistic_company) {
            this.logistic_company = logistic_company;
        }

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }

        /**
         * Static nested inside Response_data, so it is referenced as
         * LogisticsBean.Response_data.Data; Data here is this class, not a library type.
         */
        public static class Data {

            private String context;
            /**
             * time is a String, so sorting by it is textual unless it is parsed first.
             */
            private String time;

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
