/*
 * Holds one decoded share reply: a request id and a data block with a commission title, rules
 * text, copy text and a list of image rows. Each image row pairs an image string with an int
 * selected flag. Nothing here works out which image is selected; it only stores what is set.
 */
package com.fenvonix.app.youhui.homepage.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class ShareMakeMoneyBean extends BaseEntity{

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
     * Static nested, so it can be built without an outer ShareMakeMoneyBean.
     */
    public static class ResponseDataBean {

        private String commission_title;
        private String rules;
        private String copy_writing;
        /**
         * May be null; the getter hands back this same list object, so edits through it change the
         * bean.
         */
        private List<ShareImagesBean> share_images;

        public String getCommission_title() {
            return commission_title;
        }

        public void setCommission_title(String commission_title) {
            this.commission_title = commission_title;
        }

        public String getRules() {
            return rules;
        }

        public void setRules(String rules) {
            this.rules = rules;
        }

        public String getCopy_writing() {
            return copy_writing;
        }

        public void setCopy_writing(String copy_writing) {
            this.copy_writing = copy_writing;
        }

        public List<ShareImagesBean> getShare_images() {
            return share_images;
        }

        public void setShare_images(List<ShareImagesBean> share_images) {
            this.share_images = share_images;
        }

        /**
         * One image row; rows share no state, so nothing stops several rows, or none, from being
         * marked selected.
         */
        public static class ShareImagesBean {

            private String img;
            /**
             * An int flag rather than a boolean; it reads 0 when never set.
             */
            private int selected;

            public int getSelected() {
                return selected;
            }

            public void setSelected(int selected) {
                this.selected = selected;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
