/*
 * Holds a tutorials string, a list of Hot_keyword entries each wrapping one keyword string, and a
 * single Video with title, type, img_url and video_url, all under a Response_data holder. Every
 * field is mutable and null until set, and the keyword list is returned by the same reference it
 * was set with.
 */
package com.fenvonix.app.youhui.newHome.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class YouHotBean extends BaseEntity {

    private Response_data response_data;

    public Response_data getResponse_data() {
        return response_data;
    }

    public void setResponse_data(Response_data response_data) {
        this.response_data = response_data;
    }

    public static class Response_data {

        /**
         * The tutorials value is a single string, not a list like hot_keyword, and is stored as
         * given with no checks.
         */
        private String tutorials;
        /**
         * Each keyword sits in its own one-field object rather than a plain List<String>, so
         * getting the strings means mapping every entry through getKeyword and skipping null
         * entries or keywords.
         */
        private List<Hot_keyword> hot_keyword;
        private Video video;

        public String getTutorials() {
            return tutorials;
        }

        public void setTutorials(String tutorials) {
            this.tutorials = tutorials;
        }

        public List<Hot_keyword> getHot_keyword() {
            return hot_keyword;
        }

        public void setHot_keyword(List<Hot_keyword> hot_keyword) {
            this.hot_keyword = hot_keyword;
        }

        public Video getVideo() {
            return video;
        }

        public void setVideo(Video video) {
            this.video = video;
        }

        public static class Hot_keyword {

            private String keyword;

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }
        }

        public static class Video {

            private String title;
            /**
             * The type field is free text beside img_url and video_url; nothing here checks it or
             * ties it to which URL is filled in.
             */
            private String type;
            private String img_url;
            private String video_url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }
        }
    }
}
