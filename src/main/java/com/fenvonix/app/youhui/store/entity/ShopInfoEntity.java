/*
 * Response holder for one shop's details. response_data carries its name, monthly turnover,
 * address, a business license source string, and province, city and area, each as a code and name
 * pair. Every field is a plain String, so nothing is validated or looked up here.
 */
package com.fenvonix.app.youhui.store.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

public class ShopInfoEntity extends BaseEntity {

    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    public static class ResponseDataBean {

        private String shop_name;
        /**
         * A String, not a number, so a caller must parse it before doing any arithmetic.
         */
        private String monthly_turnover;
        private String shop_address;
        /**
         * Each region level keeps its code and its name side by side. The class does nothing to
         * keep a code and its name consistent, so setting one does not update the other.
         */
        private String province_code;
        private String province_name;
        private String city_code;
        private String city_name;
        private String area_code;
        private String area_name;
        /**
         * Kept as a raw string, with no loading or checking done here.
         */
        private String business_license_src;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getMonthly_turnover() {
            return monthly_turnover;
        }

        public void setMonthly_turnover(String monthly_turnover) {
            this.monthly_turnover = monthly_turnover;
        }

        public String getShop_address() {
            return shop_address;
        }

        public void setShop_address(String shop_address) {
            this.shop_address = shop_address;
        }

        public String getProvince_code() {
            return province_code;
        }

        public void setProvince_code(String province_code) {
            this.province_code = province_code;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getArea_code() {
            return area_code;
        }

        public void setArea_code(String area_code) {
            this.area_code = area_code;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getBusiness_license_src() {
            return business_license_src;
        }

        public void setBusiness_license_src(String business_license_src) {
            this.business_license_src = business_license_src;
        }
    }
}
