/*
 * Holds one order in detail under response_data: identifiers, status text, payment split,
 * timestamps, shipping fields, an event list, the delivery address and the products. The nested
 * types hang off ResponseDataBean as address (AddressBean) and products (ProductsBean, whose lists
 * holds ListsBean items). Every field starts null except num, which starts at 0. Nothing here
 * parses, checks or derives a value, so totals, times and statuses are exactly the text that was
 * set.
 */
package com.fenvonix.app.youhui.user.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class FormDetailsBean extends BaseEntity {

    /**
     * Null until set; callers read every detail through this one object.
     */
    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    /**
     * Static nested, so it can be created without an outer instance, as can each type inside it.
     */
    public static class ResponseDataBean {

        /**
         * Both numbers are stored side by side; nothing here checks that they belong together.
         */
        private String order_number;
        private String sub_order_number;
        /**
         * Status appears both as order_status and as status_name/status_description text; these
         * are separate fields and nothing keeps them in step.
         */
        private String order_status;
        private String status_name;
        private String status_description;
        /**
         * pay_status is text like the others, so compare it as a String.
         */
        private String pay_status;
        /**
         * Payment is split over money and two coin fields, all Strings. Nothing sums them or
         * checks them against sum_money, so parse each before arithmetic; for example, pay_money
         * "10.50" must be parsed to get 10.5.
         */
        private String pay_money;
        private String pay_you_coin;
        private String pay_hui_coin;
        /**
         * sum_money and postage are separate Strings; nothing here adds postage to sum_money or
         * the reverse.
         */
        private String sum_money;
        private String postage;
        /**
         * Time values are Strings and no format is enforced here, so parse them in the caller;
         * left_payment_time is likewise text, not a number.
         */
        private String ctime;
        private String left_payment_time;
        private String delivery_time;
        /**
         * Stays null when not set, which lets a caller tell "no reason" apart from an empty one.
         */
        private String cancel_reason;
        /**
         * Shipping status, company and number are three independent Strings; logistic_number also
         * appears in AllFormListBean and LogisticsBean.
         */
        private String logistic_status;
        private String logistic_company;
        private String logistic_number;
        /**
         * Bare Strings kept in the order set; no time or type is attached to each entry.
         */
        private List<String> events;
        /**
         * A single address object, not a list; null until set.
         */
        private AddressBean address;
        /**
         * An object holding the list, not the list itself, so reach items through
         * getProducts().getLists(), checking both for null.
         */
        private ProductsBean products;

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getSub_order_number() {
            return sub_order_number;
        }

        public void setSub_order_number(String sub_order_number) {
            this.sub_order_number = sub_order_number;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getStatus_description() {
            return status_description;
        }

        public void setStatus_description(String status_description) {
            this.status_description = status_description;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getPay_you_coin() {
            return pay_you_coin;
        }

        public void setPay_you_coin(String pay_you_coin) {
            this.pay_you_coin = pay_you_coin;
        }

        public String getPay_hui_coin() {
            return pay_hui_coin;
        }

        public void setPay_hui_coin(String pay_hui_coin) {
            this.pay_hui_coin = pay_hui_coin;
        }

        public String getSum_money() {
            return sum_money;
        }

        public void setSum_money(String sum_money) {
            this.sum_money = sum_money;
        }

        public String getPostage() {
            return postage;
        }

        public void setPostage(String postage) {
            this.postage = postage;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getLeft_payment_time() {
            return left_payment_time;
        }

        public void setLeft_payment_time(String left_payment_time) {
            this.left_payment_time = left_payment_time;
        }

        public String getDelivery_time() {
            return delivery_time;
        }

        public void setDelivery_time(String delivery_time) {
            this.delivery_time = delivery_time;
        }

        public String getCancel_reason() {
            return cancel_reason;
        }

        public void setCancel_reason(String cancel_reason) {
            this.cancel_reason = cancel_reason;
        }

        public String getLogistic_status() {
            return logistic_status;
        }

        public void setLogistic_status(String logistic_status) {
            this.logistic_status = logistic_status;
        }

        public String getLogistic_company() {
            return logistic_company;
        }

        public void setLogistic_company(String logistic_company) {
            this.logistic_company = logistic_company;
        }

        public String getLogistic_number() {
            return logistic_number;
        }

        public void setLogistic_number(String logistic_number) {
            this.logistic_number = logistic_number;
        }

        public List<String> getEvents() {
            return events;
        }

        public void setEvents(List<String> events) {
            this.events = events;
        }

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public ProductsBean getProducts() {
            return products;
        }

        public void setProducts(ProductsBean products) {
            this.products = products;
        }

        /**
         * Holds names, not ids, for province, city and area, unlike AddressItemBean, which holds
         * ids plus an area_name.
         */
        public static class AddressBean {

            private String receipt_username;
            /**
             * The phone is text, so formatting and leading zeros stay as given.
             */
            private String receipt_mobile;
            private String province_name;
            private String city_name;
            private String area_name;
            private String receipt_address;

            public String getReceipt_username() {
                return receipt_username;
            }

            public void setReceipt_username(String receipt_username) {
                this.receipt_username = receipt_username;
            }

            public String getReceipt_mobile() {
                return receipt_mobile;
            }

            public void setReceipt_mobile(String receipt_mobile) {
                this.receipt_mobile = receipt_mobile;
            }

            public String getProvince_name() {
                return province_name;
            }

            public void setProvince_name(String province_name) {
                this.province_name = province_name;
            }

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public String getReceipt_address() {
                return receipt_address;
            }

            public void setReceipt_address(String receipt_address) {
                this.receipt_address = receipt_address;
            }
        }

        /**
         * Adds one level between response_data and the line items; it holds nothing but the list.
         */
        public static class ProductsBean {

            private List<ListsBean> lists;

            /**
             * May return null or an empty list; callers check before indexing.
             */
            public List<ListsBean> getLists() {
                return lists;
            }

            public void setLists(List<ListsBean> lists) {
                this.lists = lists;
            }

            /**
             * One product line: id, type, title, image reference, standard, price and quantity.
             */
            public static class ListsBean {

                private String product_id;
                /**
                 * detail_type is a String whose values are not checked here.
                 */
                private String detail_type;
                private String title;
                private String thumb;
                private String standard;
                /**
                 * Price stays a String while num is an int, so a line total needs the price parsed
                 * first; e.g. "12.50" with num 3 gives 37.5.
                 */
                private String price;
                /**
                 * The only int in this class; it reads 0 when never set, not null.
                 */
                private int num;

                public String getProduct_id() {
                    return product_id;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public String getDetail_type() {
                    return detail_type;
                }

                public void setDetail_type(String detail_type) {
                    this.detail_type = detail_type;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getThumb() {
                    return thumb;
                }

                public void setThumb(String thumb) {
                    this.thumb = thumb;
                }

                public String getStandard() {
                    return standard;
                }

                public void setStandard(String standard) {
                    this.standard = standard;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public int getNum() {
                    return num;
                }

                /**
                 * Accepts any int, including 0 or negatives; no range is kept here.
                 */
                public void setNum(int num) {
                    this.num = num;
                }
            }
        }
    }
}
