/*
 * Holds a reply with one more level of nesting than GetTKLBean: response_data wraps extras, which
 * carries thumbnail, price, title, sharing user name, detail type and product id as strings.
 * Reading any value goes through getResponse_data().getExtras() first, and either link is null
 * until its setter has been called.
 */
package com.fenvonix.app.youhui.durian.kl;

public class GetYKLBean {

    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    /**
     * Only wraps extras and keeps no product fields of its own.
     */
    public static class ResponseDataBean {

        private ExtrasBean extras;

        public ExtrasBean getExtras() {
            return extras;
        }

        public void setExtras(ExtrasBean extras) {
            this.extras = extras;
        }

        /**
         * detail_type and product_id match the two values MyUtil.openProductDetail takes. There,
         * detail type "2" opens YouWaresActivity and any other value, null included, opens
         * ProductDetailActivity, with the id passed as extra "id".
         */
        public static class ExtrasBean {

            private String product_thumb;
            private String price;
            private String product_title;
            private String share_username;
            /**
             * Compared as an exact string, so "2" matches but " 2" or "02" does not.
             */
            private String detail_type;
            private String product_id;

            public String getProduct_thumb() {
                return product_thumb;
            }

            public void setProduct_thumb(String product_thumb) {
                this.product_thumb = product_thumb;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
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

            public String getDetail_type() {
                return detail_type;
            }

            public void setDetail_type(String detail_type) {
                this.detail_type = detail_type;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }
        }
    }
}
