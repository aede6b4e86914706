/*
 * Holds a reply whose response_data object carries a product's thumbnail, price, title, sharing
 * user name and uri, all as plain strings with no parsing or checks. Callers reach the values
 * through getResponse_data(), which returns null until setResponse_data has been called.
 */
package com.fenvonix.app.youhui.durian.kl;

public class GetTKLBean {

    /**
     * Null until set, so callers check it before reading any nested field.
     */
    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    /**
     * Static nested, so it can be created without an outer GetTKLBean instance. The price is a
     * String, so any arithmetic on it needs parsing by the caller.
     */
    public static class ResponseDataBean {

        private String product_thumb;
        private String product_price;
        private String product_title;
        private String share_username;
        private String product_uri;

        public String getProduct_thumb() {
            return product_thumb;
        }

        public void setProduct_thumb(String product_thumb) {
            this.product_thumb = product_thumb;
        }

        public String getProduct_price() {
            return product_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public String getProduct_title() {
            return product_title;
        }

        public void setProduct_title(String product_title) {
            this.product_title = product_title;
        }

        public String getShare_username() {
            return share_username;
        }

        public void setShare_username(String share_username) {
            this.share_username = share_username;
        }

        public String getProduct_uri() {
            return product_uri;
        }

        public void setProduct_uri(String product_uri) {
            this.product_uri = product_uri;
        }
    }
}
