/*
 * Plain data holder for a response whose payload is ten String fields describing one record with
 * amounts, a status pair, two times and a comment. Each value stays the raw text it was set with,
 * so numeric amounts need parsing and times need formatting by the caller. The wrapper and the
 * payload may each be null.
 */
package com.fenvonix.app.youhui.user.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

public class WRDBean extends BaseEntity {

    private Response_data response_data;

    public Response_data getResponse_data() {
        return response_data;
    }

    public void setResponse_data(Response_data response_data) {
        this.response_data = response_data;
    }

    public static class Response_data {

        private String name;
        private String number;
        private String money;
        /**
         * A fee amount as text, separate from money; nothing here relates the two, so any total is
         * computed elsewhere.
         */
        private String counter_fee;
        /**
         * status and status_name are set independently; nothing keeps the code and its display
         * text in step.
         */
        private String status;
        private String status_name;
        private String serial_number;
        /**
         * Both times are raw Strings; check_time may be null while insert_time is set.
         */
        private String insert_time;
        private String check_time;
        /**
         * Free text; may be null or empty.
         */
        private String comment;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCounter_fee() {
            return counter_fee;
        }

        public void setCounter_fee(String counter_fee) {
            this.counter_fee = counter_fee;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getSerial_number() {
            return serial_number;
        }

        public void setSerial_number(String serial_number) {
            this.serial_number = serial_number;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        public String getCheck_time() {
            return check_time;
        }

        public void setCheck_time(String check_time) {
            this.check_time = check_time;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
