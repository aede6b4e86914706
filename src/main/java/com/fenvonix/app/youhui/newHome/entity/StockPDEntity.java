/*
 * Holds a single product's detail response: a request id and one ResponseDataBean rather than a
 * list. Unlike the list entities, every scalar in ResponseDataBean is a String, including prices,
 * stock and buy counts, and flags such as no_stock and is_disable; the only other field is an
 * ArrayList of image Strings. Callers read getResponse_data and then its getters. Nothing is
 * parsed, checked or derived here.
 */
package com.fenvonix.app.youhui.newHome.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.ArrayList;

/**
 * response_data is null and request_id is 0 until set, so guard getResponse_data() before reading
 * its fields.
 */
public class StockPDEntity extends BaseEntity{

    private ResponseDataBean response_data;
    private int request_id;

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
     * Because prices and counts are Strings, any arithmetic or comparison needs parsing:
     * Double.parseDouble("19.90") gives 19.9, while null or non-numeric text throws, so a parse
     * has to handle both. Holding the text keeps the digits exactly as set, such as the trailing
     * zero in "19.90".
     */
    public static class ResponseDataBean {

        private String product_id;
        private String title;
        private String sub_title;
        /**
         * price, market_price and guide_price each have a matching *_title String; they pair up
         * only by name, and nothing ties a price to its title.
         */
        private String price;
        private String price_title;
        private String market_price;
        private String market_price_title;
        private String guide_price;
        private String guide_price_title;
        private String thumb;
        private String big_thumb;
        /**
         * on_stock_num, sku_count and no_stock are separate Strings; setting one does not update
         * the others, so they can disagree and a reader chooses which one to check.
         */
        private String on_stock_num;
        private String sku_count;
        private String qrcode;
        private String detail_url;
        private String no_stock;
        private String tips;
        /**
         * mix_buy_num and min_buy_num are distinct Strings here, whereas ProductEntity holds them
         * as ints; copying between the two needs Integer.parseInt one way and String.valueOf the
         * other.
         */
        private String mix_buy_num;
        private String min_buy_num;
        private String max_buy_num;
        private String button_title;
        private String button_desc;
        /**
         * A String flag paired with disable_tips; a test on it is a String comparison, written
         * with the literal first so that a null field gives false instead of throwing.
         */
        private String is_disable;
        private String disable_tips;
        /**
         * Declared as ArrayList rather than List, so setImages accepts only an ArrayList.
         * getImages returns the stored instance and stays null until set, so check for null before
         * iterating.
         */
        private ArrayList<String> images;

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice_title() {
            return price_title;
        }

        public void setPrice_title(String price_title) {
            this.price_title = price_title;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getMarket_price_title() {
            return market_price_title;
        }

        public void setMarket_price_title(String market_price_title) {
            this.market_price_title = market_price_title;
        }

        public String getGuide_price() {
            return guide_price;
        }

        public void setGuide_price(String guide_price) {
            this.guide_price = guide_price;
        }

        public String getGuide_price_title() {
            return guide_price_title;
        }

        public void setGuide_price_title(String guide_price_title) {
            this.guide_price_title = guide_price_title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getBig_thumb() {
            return big_thumb;
        }

        public void setBig_thumb(String big_thumb) {
            this.big_thumb = big_thumb;
        }

        public String getOn_stock_num() {
            return on_stock_num;
        }

        public void setOn_stock_num(String on_stock_num) {
            this.on_stock_num = on_stock_num;
        }

        public String getSku_count() {
            return sku_count;
        }

        public void setSku_count(String sku_count) {
            this.sku_count = sku_count;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }

        public String getNo_stock() {
            return no_stock;
        }

        public void setNo_stock(String no_stock) {
            this.no_stock = no_stock;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getMix_buy_num() {
            return mix_buy_num;
        }

        public void setMix_buy_num(String mix_buy_num) {
            this.mix_buy_num = mix_buy_num;
        }

        public String getMin_buy_num() {
            return min_buy_num;
        }

        public void setMin_buy_num(String min_buy_num) {
            this.min_buy_num = min_buy_num;
        }

        public String getMax_buy_num() {
            return max_buy_num;
        }

        public void setMax_buy_num(String max_buy_num) {
            this.max_buy_num = max_buy_num;
        }

        public String getButton_title() {
            return button_title;
        }

        public void setButton_title(String button_title) {
            this.button_title = button_title;
        }

        public String getButton_desc() {
            return button_desc;
        }

        public void setButton_desc(String button_desc) {
            this.button_desc = button_desc;
        }

        public String getIs_disable() {
            return is_disable;
        }

        public void setIs_disable(String is_disable) {
            this.is_disable = is_disable;
        }

        public String getDisable_tips() {
            return disable_tips;
        }

        public void setDisable_tips(String disable_tips) {
            this.disable_tips = disable_tips;
        }

    }
}
