package com.fenvonix.app.youhui.homepage.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class GuiGeBean extends BaseEntity {

    private Response_data response_data;

    public Response_data getResponse_data() {
        return response_data;
    }

    public void setResponse_data(Response_data response_data) {
        this.response_data = response_data;
    }

    public static class Response_data {

        private List<Lists> lists;
        private String product_sku;
        private String price;
        private String discount_price;
        private String discount_price_title;
        private String on_stock_num;

        public List<Lists> getLists() {
            return lists;
        }

        public void setLists(List<Lists> lists) {
            this.lists = lists;
        }

        public String getProduct_sku() {
            return product_sku;
        }

        public void setProduct_sku(String product_sku) {
            this.product_sku = product_sku;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public String getDiscount_price_title() {
            return discount_price_title;
        }

        public void setDiscount_price_title(String discount_price_title) {
            this.discount_price_title = discount_price_title;
        }

        public String getOn_stock_num() {
            return on_stock_num;
        }

        public void setOn_stock_num(String on_stock_num) {
            this.on_stock_num = on_stock_num;
        }

        public static class Lists {

            private String standard_name;
            private List<Standard_list> standard_list;

            public String getStandard_name() {
                return standard_name;
            }

            public void setStandard_name(String standard_name) {
                this.standard_name = standard_name;
            }

            public List<Standard_list> getStandard_list() {
                return standard_list;
            }

            public void setStandard_list(List<Standard_list> standard_list) {
                this.standard_list = standard_list;
            }

            public static class Standard_list {

                private String standardname_small;
                private String image;
                private String big_image;

                public String getStandardname_small() {
                    return standardname_small;
                }

                public void setStandardname_small(String standardname_small) {
                    this.standardname_small = standardname_small;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getBig_image() {
                    return big_image;
                }

                public void setBig_image(String big_image) {
                    this.big_image = big_image;
                }
            }
        }
    }
}
