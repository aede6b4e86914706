package com.fenvonix.app.youhui.homepage.entity;

public class BijiaBean {


    public static class ResponseDataBean {


        public static class ListsBean {

            private String platform_name;
            private int price;
            private String platform_icon;
            private String view_url;

            public String getPlatform_name() {
                return platform_name;
            }

            public void setPlatform_name(String platform_name) {
                this.platform_name = platform_name;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getPlatform_icon() {
                return platform_icon;
            }

            public void setPlatform_icon(String platform_icon) {
                this.platform_icon = platform_icon;
            }

            public String getView_url() {
                return view_url;
            }

            public void setView_url(String view_url) {
                this.view_url = view_url;
            }
        }
    }
}
