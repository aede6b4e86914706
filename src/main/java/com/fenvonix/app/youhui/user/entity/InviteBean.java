/*
 * Holds a list of share images under response_data, each with an image reference and a selected
 * flag.
 */
package com.fenvonix.app.youhui.user.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class InviteBean extends BaseEntity {

    private Response_data response_data;

    public Response_data getResponse_data() {
        return response_data;
    }

    public void setResponse_data(Response_data response_data) {
        this.response_data = response_data;
    }

    public static class Response_data {

        /**
         * Null until set and possibly empty, so check before indexing.
         */
        private List<Share_thumbs> share_thumbs;

        public List<Share_thumbs> getShare_thumbs() {
            return share_thumbs;
        }

        public void setShare_thumbs(List<Share_thumbs> share_thumbs) {
            this.share_thumbs = share_thumbs;
        }

        public static class Share_thumbs {

            private String img;
            /**
             * selected is a String, not a boolean, so callers compare its text. Several items may
             * carry the same value, since nothing here limits selection to one.
             */
            private String selected;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getSelected() {
                return selected;
            }

            public void setSelected(String selected) {
                this.selected = selected;
            }
        }
    }
}
