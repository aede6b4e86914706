/*
 * Holds one item-detail response as plain mutable data. An outer envelope carries error text, an
 * error code, a request id and a ResponseDataBean payload. That payload nests a Comments object
 * and a VideosBean, and the VideosBean in turn holds a list of AnchorsBean entries. Nothing here
 * computes, checks or converts. Each getter returns its field exactly as stored and each setter
 * overwrites it, so a reader starts at the envelope and walks down into response_data, where any
 * nested part may be null if it was never set. Many numeric-looking values are Strings that
 * callers must parse, while the int fields read 0 when never set.
 */
package com.fenvonix.app.youhui.homepage.entity;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailsBean {

    /**
     * error_msg and error_code have no access modifier, so any class in this package can read or
     * write them directly without the accessors. error_code is a String, so it is compared with
     * equals rather than numerically, and it is null when never set.
     */
    String error_msg;
    String error_code;
    /**
     * Null until setResponse_data is called, so a chained call like getResponse_data().getTitle()
     * throws NullPointerException unless the payload was set first.
     */
    private ResponseDataBean response_data;
    /**
     * As an int, an unset request id reads 0, which cannot be told apart from a real id of 0.
     */
    private int request_id;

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
     * Static nested class, so it can be created without a ShopDetailsBean instance. Its fields and
     * accessors are interleaved in no fixed order, so find a member by name rather than by
     * position.
     */
    public static class ResponseDataBean {
        private String thumb;
        private String big_thumb;
        /**
         * Declared as ArrayList rather than List, so setImages accepts only an ArrayList.
         * getImages hands back the stored list itself, so adding to or removing from it changes
         * this bean's contents.
         */
        private ArrayList<String> images;
        private String title;
        private String platform_name;
        private String platform_icon_style;
        /**
         * Prices and their titles are all Strings. The bean never parses or formats them, so a
         * caller that compares or sums prices must convert each one and handle null when a value
         * was never set.
         */
        private String price;
        private String price_title;
        private String original_price;
        private String sub_title;
        private String detail_url;
        private String original_price_title;
        private String discount_price_title;
        private String spider_url;
        /**
         * sale_num is a String rather than a number, so sorting or arithmetic on it needs parsing
         * first.
         */
        private String sale_num;
        /**
         * These four coin values are ints and read 0 when unset. Nothing links the ratio fields to
         * the coin fields; each is set and read on its own.
         */
        private int you_coin_of_ordinary;
        private int you_coin_of_plus;
        private int you_coin_ratio_of_ordinary;
        private int you_coin_ratio_of_plus;
        /**
         * platform_id is a String, so compare it with equals; it is null when unset.
         */
        private String platform_id;
        /**
         * An int that reads 0 when unset; no range is checked on set.
         */
        private int has_plus_price;
        private String postage;
        private String unique_id;
        private String coupon_info;
        private String coupon_amount;
        /**
         * Unlike images, this is typed as List, so any List implementation can be set.
         * getLabel_lists returns that same instance, not a copy.
         */
        private List<String> label_lists;
        private int is_favorites;
        private String product_id;
        /**
         * The fully qualified type names the inner Comments class below. Because that class is not
         * static, a value for this field must be built from an existing ResponseDataBean, as in
         * outer.new Comments().
         */
        private ShopDetailsBean.ResponseDataBean.Comments comments;
        /**
         * sku_count is an int, while ShopListBean's ListsBean stores a separate int named
         * product_sku. Neither class derives one from the other.
         */
        private int sku_count;
        private String shop_name;
        private String shop_id;
        private String market_price;
        /**
         * no_stock is an int and reads 0 when unset; the bean gives no meaning to any particular
         * value.
         */
        private int no_stock;
        /**
         * Null until setVideos is called; callers reading video fields must check for null first.
         */
        private VideosBean videos;

        public String getCoupon_text() {
            return coupon_text;
        }

        public void setCoupon_text(String coupon_text) {
            this.coupon_text = coupon_text;
        }

        /**
         * Fields declared after their accessors are ordinary instance fields. Java permits members
         * in any order, so this placement does not affect initialisation or default values.
         */
        private String coupon_text;

        public String getDiscount_price_text() {
            return discount_price_text;
        }

        public void setDiscount_price_text(String discount_price_text) {
            this.discount_price_text = discount_price_text;
        }

        private String discount_price_text;

        public String getFlash_sale_time_text() {
            return flash_sale_time_text;
        }

        public void setFlash_sale_time_text(String flash_sale_time_text) {
            this.flash_sale_time_text = flash_sale_time_text;
        }

        private String flash_sale_time_text;

        public int getFlash_sale_timer() {
            return flash_sale_timer;
        }

        public void setFlash_sale_timer(int flash_sale_timer) {
            this.flash_sale_timer = flash_sale_timer;
        }

        /**
         * flash_sale_timer is an int that reads 0 when unset, while the related status and time
         * text are Strings. The three are stored independently and never kept in step.
         */
        private int flash_sale_timer;

        public ShopDetailsBean.ResponseDataBean.Comments getComments() {
            return comments;
        }

        public String getFlash_sale_status() {
            return flash_sale_status;
        }

        public void setFlash_sale_status(String flash_sale_status) {
            this.flash_sale_status = flash_sale_status;
        }

        private String flash_sale_status;

        public void setComments(ShopDetailsBean.ResponseDataBean.Comments comments) {
            this.comments = comments;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        /**
         * share_title is a plain String with no default; it is null until set.
         */
        private String share_title;

        public String getFan_hui_coin_title() {
            return fan_hui_coin_title;
        }

        public void setFan_hui_coin_title(String fan_hui_coin_title) {
            this.fan_hui_coin_title = fan_hui_coin_title;
        }

        public String getFan_you_coin_title() {
            return fan_you_coin_title;
        }

        public void setFan_you_coin_title(String fan_you_coin_title) {
            this.fan_you_coin_title = fan_you_coin_title;
        }


        /**
         * Both coin titles are Strings kept separate from the numeric coin fields. Changing a
         * number never updates its title, or the other way round.
         */
        private String fan_hui_coin_title;
        private String fan_you_coin_title;

        public String getFan_you_coin() {
            return fan_you_coin;
        }

        public void setFan_you_coin(String fan_you_coin) {
            this.fan_you_coin = fan_you_coin;
        }

        /**
         * fan_you_coin is a String here, while fan_you_coin_of_ordinary and the related
         * fan_you_coin_* fields below are ints, so each is read with a different type.
         */
        private String fan_you_coin;
        /**
         * is_vip is a String rather than a boolean, so callers compare it with equals, and it is
         * null when unset.
         */
        private String is_vip;

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getDiscount_price_title() {
            return discount_price_title;
        }

        public void setDiscount_price_title(String discount_price_title) {
            this.discount_price_title = discount_price_title;
        }


        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        /**
         * discount_price, discount_price_title and discount_price_text are three independent
         * Strings; setting one leaves the other two unchanged.
         */
        private String discount_price;

        public String getBig_thumb() {
            return big_thumb;
        }

        public void setBig_thumb(String big_thumb) {
            this.big_thumb = big_thumb;
        }



        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        /**
         * tips is a free-text String, null until set.
         */
        private String tips;

        public int getNo_stock() {
            return no_stock;
        }

        public void setNo_stock(int no_stock) {
            this.no_stock = no_stock;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getOriginal_price_title() {
            return original_price_title;
        }

        public void setOriginal_price_title(String original_price_title) {
            this.original_price_title = original_price_title;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getPlatform_name() {
            return platform_name;
        }

        public void setPlatform_name(String platform_name) {
            this.platform_name = platform_name;
        }

        public String getPrice_title() {
            return price_title;
        }

        public void setPrice_title(String price_title) {
            this.price_title = price_title;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }


        public String getUnique_id() {
            return unique_id;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }

        public String getPlatform_icon_style() {
            return platform_icon_style;
        }

        public void setPlatform_icon_style(String platform_icon_style) {
            this.platform_icon_style = platform_icon_style;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public void setCoupon_amount(String coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public String getCoupon_info() {
            return coupon_info;
        }

        public void setCoupon_info(String coupon_info) {
            this.coupon_info = coupon_info;
        }

        public String getPrice_click_url() {
            return price_click_url;
        }

        public void setPrice_click_url(String price_click_url) {
            this.price_click_url = price_click_url;
        }

        public String getPrice_buy_title() {
            return price_buy_title;
        }

        public void setPrice_buy_title(String price_buy_title) {
            this.price_buy_title = price_buy_title;
        }

        public String getOriginal_price_click_url() {
            return original_price_click_url;
        }

        public void setOriginal_price_click_url(String original_price_click_url) {
            this.original_price_click_url = original_price_click_url;
        }

        /**
         * These four Strings pair a click URL with a button title for the price and for the
         * original price. Each is set separately, so a URL may exist without its title and vice
         * versa.
         */
        private String price_click_url;
        private String price_buy_title;
        private String original_price_click_url;
        private String original_price_buy_title;

        public String getOriginal_price_buy_title() {
            return original_price_buy_title;
        }

        public void setOriginal_price_buy_title(String original_price_buy_title) {
            this.original_price_buy_title = original_price_buy_title;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getPlatform_id() {
            return platform_id;
        }

        public void setPlatform_id(String platform_id) {
            this.platform_id = platform_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSpider_url() {
            return spider_url;
        }

        public void setSpider_url(String spider_url) {
            this.spider_url = spider_url;
        }
        public String getSale_num() {
            return sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        /**
         * Stock counts here are Strings, whereas ShopListBean's ListsBean keeps on_stock_num as an
         * int. Code that copies between the two must convert, for example parsing "12" into 12.
         */
        private String on_stock_num;
        private String off_stock_num;

        public String getOn_stock_num() {
            return on_stock_num;
        }

        public void setOn_stock_num(String on_stock_num) {
            this.on_stock_num = on_stock_num;
        }

        public String getOff_stock_num() {
            return off_stock_num;
        }

        public void setOff_stock_num(String off_stock_num) {
            this.off_stock_num = off_stock_num;
        }

        public int getSku_count() {
            return sku_count;
        }

        public void setSku_count(int sku_count) {
            this.sku_count = sku_count;
        }

        public int getHas_plus_price() {
            return has_plus_price;
        }

        public void setHas_plus_price(int has_plus_price) {
            this.has_plus_price = has_plus_price;
        }

        public int getIs_favorites() {
            return is_favorites;
        }

        public void setIs_favorites(int is_favorites) {
            this.is_favorites = is_favorites;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }

        public int getYou_coin_of_ordinary() {
            return you_coin_of_ordinary;
        }

        public void setYou_coin_of_ordinary(int you_coin_of_ordinary) {
            this.you_coin_of_ordinary = you_coin_of_ordinary;
        }

        public int getYou_coin_of_plus() {
            return you_coin_of_plus;
        }

        public void setYou_coin_of_plus(int you_coin_of_plus) {
            this.you_coin_of_plus = you_coin_of_plus;
        }

        public int getYou_coin_ratio_of_ordinary() {
            return you_coin_ratio_of_ordinary;
        }

        public void setYou_coin_ratio_of_ordinary(int you_coin_ratio_of_ordinary) {
            this.you_coin_ratio_of_ordinary = you_coin_ratio_of_ordinary;
        }

        public int getYou_coin_ratio_of_plus() {
            return you_coin_ratio_of_plus;
        }

        public void setYou_coin_ratio_of_plus(int you_coin_ratio_of_plus) {
            this.you_coin_ratio_of_plus = you_coin_ratio_of_plus;
        }

        /**
         * The fan_you_coin_* values are ints here but Strings in ShopListBean's ListsBean, so
         * moving a value between the two requires conversion in one direction or the other.
         */
        private int fan_you_coin_of_ordinary;
        private int fan_you_coin_of_plus;

        public int getFan_you_coin_of_ordinary() {
            return fan_you_coin_of_ordinary;
        }

        public void setFan_you_coin_of_ordinary(int fan_you_coin_of_ordinary) {
            this.fan_you_coin_of_ordinary = fan_you_coin_of_ordinary;
        }

        public int getFan_you_coin_of_plus() {
            return fan_you_coin_of_plus;
        }

        public void setFan_you_coin_of_plus(int fan_you_coin_of_plus) {
            this.fan_you_coin_of_plus = fan_you_coin_of_plus;
        }

        public int getFan_you_coin_ratio_of_ordinary() {
            return fan_you_coin_ratio_of_ordinary;
        }

        public void setFan_you_coin_ratio_of_ordinary(int fan_you_coin_ratio_of_ordinary) {
            this.fan_you_coin_ratio_of_ordinary = fan_you_coin_ratio_of_ordinary;
        }

        public int getFan_you_coin_ratio_of_plus() {
            return fan_you_coin_ratio_of_plus;
        }

        public void setFan_you_coin_ratio_of_plus(int fan_you_coin_ratio_of_plus) {
            this.fan_you_coin_ratio_of_plus = fan_you_coin_ratio_of_plus;
        }

        private int fan_you_coin_ratio_of_ordinary;
        private int fan_you_coin_ratio_of_plus;

        public int getFan_hui_coin() {
            return fan_hui_coin;
        }

        public void setFan_hui_coin(int fan_hui_coin) {
            this.fan_hui_coin = fan_hui_coin;
        }

        public int getFan_hui_coin_ratio() {
            return fan_hui_coin_ratio;
        }

        public void setFan_hui_coin_ratio(int fan_hui_coin_ratio) {
            this.fan_hui_coin_ratio = fan_hui_coin_ratio;
        }

        /**
         * fan_hui_coin and its ratio are ints that read 0 when unset, while the matching title is
         * a String set on its own.
         */
        private int fan_hui_coin;
        private int fan_hui_coin_ratio;

        /**
         * Returns the stored ArrayList reference, or null if setImages was never called.
         */
        public ArrayList<String> getImages() {
            return images;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public List<String> getLabel_lists() {
            return label_lists;
        }

        public void setLabel_lists(List<String> label_lists) {
            this.label_lists = label_lists;
        }

        /**
         * postage is a String, so any numeric use needs parsing.
         */
        public String getPostage() {
            return postage;
        }

        public void setPostage(String postage) {
            this.postage = postage;
        }

        public VideosBean getVideos() {
            return videos;
        }

        public void setVideos(VideosBean videos) {
            this.videos = videos;
        }

        /**
         * Inner (non-static) class. Each instance holds a hidden reference to the ResponseDataBean
         * it was created from and must be created through one. comment_count is a String, so a
         * count such as "128" needs parsing before use.
         */
        public class Comments {
            private String comment_count;
            private String comment_avatar;
            private String comment_username;
            private String comment_content;

            public String getComment_count() {
                return comment_count;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            public String getComment_username() {
                return comment_username;
            }

            public void setComment_username(String comment_username) {
                this.comment_username = comment_username;
            }

            public String getComment_avatar() {
                return comment_avatar;
            }

            public void setComment_avatar(String comment_avatar) {
                this.comment_avatar = comment_avatar;
            }

            public String getComment_datetime() {
                return comment_datetime;
            }

            public void setComment_datetime(String comment_datetime) {
                this.comment_datetime = comment_datetime;
            }

            public String getComment_content() {
                return comment_content;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public String getMore_uri() {
                return more_uri;
            }

            public void setMore_uri(String more_uri) {
                this.more_uri = more_uri;
            }

            private String comment_datetime;
            /**
             * more_uri starts as an empty string rather than null, so getMore_uri returns non-null
             * unless setMore_uri is given null. The other Comments fields start as null.
             */
            private String more_uri="";

        }

        /**
         * Static nested class, so unlike Comments it can be created on its own. The dimension and
         * ratio values are Strings, and any parsing happens in the caller.
         */
        public static class VideosBean {

            private String video_id;
            private String video_url;
            private String video_dimension;
            private String video_thumb;

            public String getVideo_id() {
                return video_id;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getVideo_dimension() {
                return video_dimension;
            }

            public void setVideo_dimension(String video_dimension) {
                this.video_dimension = video_dimension;
            }

            public String getVideo_thumb() {
                return video_thumb;
            }

            public void setVideo_thumb(String video_thumb) {
                this.video_thumb = video_thumb;
            }

            public String getVideo_dimension_ratio() {
                return video_dimension_ratio;
            }

            public void setVideo_dimension_ratio(String video_dimension_ratio) {
                this.video_dimension_ratio = video_dimension_ratio;
            }

            public List<AnchorsBean> getAnchors() {
                return anchors;
            }

            public void setAnchors(List<AnchorsBean> anchors) {
                this.anchors = anchors;
            }

            private String video_dimension_ratio;

            /**
             * Null until setAnchors is called; getAnchors returns the stored list instance, not a
             * copy.
             */
            private List<AnchorsBean> anchors;

            /**
             * end_time is an int that reads 0 when unset, and desc is free text. Entries stay in
             * whatever order the anchors list was given, because nothing here sorts them.
             */
            public static class AnchorsBean {
                private String desc;
                private int end_time;

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public int getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(int end_time) {
                    this.end_time = end_time;
                }
            }
        }
    }
}
