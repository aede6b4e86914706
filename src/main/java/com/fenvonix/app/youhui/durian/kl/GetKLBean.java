/*
 * Models the JSON reply to the BlueCall.GET_ANALYZE request, which GetShareProductInfoPresenter
 * parses with fastjson's JSON.parseObject through the public setters. A null error_code marks
 * success. In that case the flags in response_data decide whether the clipboard is cleared and
 * whether the result reaches the view, and action picks between opening one product and showing a
 * list dialog. Flags, ids and prices are all held as strings, and the shown code compares flags by
 * their text. Params and Lists are non-static inner classes, so each instance is tied to an
 * enclosing object.
 */
package com.fenvonix.app.youhui.durian.kl;

import java.util.List;

public class GetKLBean {

    private int request_id;
    /**
     * The presenter shows this text to the user through ShowDialog when error_code is non-null.
     */
    String error_msg;
    /**
     * Only null is tested. Null takes the success path, and any other value takes the error path,
     * whatever its text.
     */
    String error_code;

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    /**
     * Read only on the success path. There the presenter and BaseActivity.getKL use it without a
     * null check, so a success reply is expected to carry it.
     */
    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    public int getRequest_id() {
        return request_id;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    /**
     * Holds the instructions for a successful reply. The presenter handles is_clear_clipboard
     * before is_open, so the clipboard and the appcopy cache are updated even when nothing is
     * shown.
     */
    public class ResponseDataBean {
        /**
         * action : taobao_pop_lists | hui_detail
         * is_open : "1" 时弹出商品信息
         * is_clear_clipboard : "1" 时清空剪切板
         */

        private String is_more;
        /**
         * BaseActivity.getKL matches this with equals, so the match is case-sensitive and any
         * value other than the two listed does nothing.
         */
        private String action;
        /**
         * For hui_detail only detail_type and product_id are read from it. For taobao_pop_lists
         * the whole bean is handed to KLDialog.
         */
        private Params params;
        private String is_open;
        /**
         * Any value other than "1" makes the presenter cache the sent text under appcopy instead
         * of clearing the clipboard.
         */
        private String is_clear_clipboard;

        public String getIs_more() {
            return is_more;
        }

        public void setIs_more(String is_more) {
            this.is_more = is_more;
        }

        public String getIs_clear_clipboard() {
            return is_clear_clipboard;
        }

        public void setIs_clear_clipboard(String is_clear_clipboard) {
            this.is_clear_clipboard = is_clear_clipboard;
        }

        public String getIs_open() {
            return is_open;
        }

        public void setIs_open(String is_open) {
            this.is_open = is_open;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public Params getParams() {
            return params;
        }

        public void setParams(Params params) {
            this.params = params;
        }

        /**
         * Arguments for the action. The shown code reads only detail_type and product_id, and
         * which other fields are filled is up to the server reply.
         */
        public class Params {

            /**
             * Passed together with product_id to MyUtil.openProductDetail when action is
             * hui_detail.
             */
            private String detail_type;
            private String product_id;
            private String search_content;
            /**
             * Stays null when the key is missing from the JSON, since fastjson then never calls
             * setLists.
             */
            private List<Lists> lists;
            private String tips;

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }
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

            public String getSearch_content() {
                return search_content;
            }

            public void setSearch_content(String search_content) {
                this.search_content = search_content;
            }

            public List<Lists> getLists() {
                return lists;
            }

            public void setLists(List<Lists> lists) {
                this.lists = lists;
            }


            /**
             * One entry of Params.lists. It carries its own product_id and detail_type alongside
             * the copies at the Params level.
             */
            public class Lists {
                private String product_id;
                private String detail_type;
                private String title;
                private String thumb;
                /**
                 * Prices and volumes are kept as text exactly as received. Nothing here parses
                 * them into numbers or does arithmetic on them.
                 */
                private String price;
                private String origin_price;
                private String preferential_info;
                private String fan_text;
                private String origin_type;
                private String origin_text;
                private String tbk_uri;
                private String volume_text;
                private String volume;
                private String coupon_text;
                private String seller_name;
                private String has_coupon;
                private String platform_name;
                private String price_title;

                public String getVolume_text() {
                    return volume_text;
                }

                public void setVolume_text(String volume_text) {
                    this.volume_text = volume_text;
                }

                public String getPrice_title() {
                    return price_title;
                }

                public void setPrice_title(String price_title) {
                    this.price_title = price_title;
                }

                public String getPlatform_name() {
                    return platform_name;
                }

                public void setPlatform_name(String platform_name) {
                    this.platform_name = platform_name;
                }

                public String getVolume() {
                    return volume;
                }

                public void setVolume(String volume) {
                    this.volume = volume;
                }

                public String getCoupon_text() {
                    return coupon_text;
                }

                public void setCoupon_text(String coupon_text) {
                    this.coupon_text = coupon_text;
                }

                public String getSeller_name() {
                    return seller_name;
                }

                public void setSeller_name(String seller_name) {
                    this.seller_name = seller_name;
                }

                public String getHas_coupon() {
                    return has_coupon;
                }

                public void setHas_coupon(String has_coupon) {
                    this.has_coupon = has_coupon;
                }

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

                public String getOrigin_price() {
                    return origin_price;
                }

                public void setOrigin_price(String origin_price) {
                    this.origin_price = origin_price;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getPreferential_info() {
                    return preferential_info;
                }

                public void setPreferential_info(String preferential_info) {
                    this.preferential_info = preferential_info;
                }

                public String getFan_text() {
                    return fan_text;
                }

                public void setFan_text(String fan_text) {
                    this.fan_text = fan_text;
                }

                public String getTbk_uri() {
                    return tbk_uri;
                }

                public void setTbk_uri(String tbk_uri) {
                    this.tbk_uri = tbk_uri;
                }

                public String getOrigin_type() {
                    return origin_type;
                }

                public void setOrigin_type(String origin_type) {
                    this.origin_type = origin_type;
                }

                public String getOrigin_text() {
                    return origin_text;
                }

                public void setOrigin_text(String origin_text) {
                    this.origin_text = origin_text;
                }

            }
        }
    }
}
