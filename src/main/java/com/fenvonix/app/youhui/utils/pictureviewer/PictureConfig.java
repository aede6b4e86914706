/*
 * Serializable set of pager settings, built with the nested Builder and passed to
 * ImagePagerActivity as an intent extra. The fields are package-private so that the activity reads
 * them directly. Unset fields keep Java defaults: position 0, placeHolder 0 (no placeholder),
 * needDownload false, and null list and downloadPath.
 */
package com.fenvonix.app.youhui.utils.pictureviewer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图片查看配置
 */
public class PictureConfig implements Serializable {
    ArrayList<String> list;
    int position;
    String downloadPath;
    boolean needDownload;
    int placeHolder;

    public static class Builder {
        /**
         * build returns this same instance, so calling setters after build changes a config that
         * was already handed out.
         */
        private final PictureConfig config = new PictureConfig();

        public Builder setListData(ArrayList<String> list) {
            config.list = list;
            return this;
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        public Builder setDownloadPath(String downloadPath) {
            config.downloadPath = downloadPath;
            return this;
        }

        public Builder needDownload(boolean needDownload) {
            config.needDownload = needDownload;
            return this;
        }

        public Builder setPlacrHolder(int placeHolder) {
            config.placeHolder = placeHolder;
            return this;
        }

        public PictureConfig build() {
            return config;
        }
    }
}
