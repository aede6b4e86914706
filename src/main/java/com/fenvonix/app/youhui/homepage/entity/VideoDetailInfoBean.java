/*
 * Carries a video's path, title and orientation for the player's IVideoInfo interface, whose
 * getVideoTitle reads the same videoTItle field as getVideoTItle.
 */
package com.fenvonix.app.youhui.homepage.entity;

import com.durian.lib.bdvideoplayer.bean.IVideoInfo;

public class VideoDetailInfoBean implements IVideoInfo {

    /**
     * Starts as an empty string, so getVideoPath returns "" rather than null until it is set;
     * title and orientation stay null until set.
     */
    public String videoPath = "";
    public String videoTItle;
    public String videoOrientation;

    public String getVideoTItle() {
        return videoTItle;
    }

    public void setVideoTItle(String videoTItle) {
        this.videoTItle = videoTItle;
    }

    public void setVideoPath(String path) {
        this.videoPath = path;
    }

    @Override
    public String getVideoTitle() {
        return videoTItle;
    }

    @Override
    public String getVideoPath() {
        return videoPath;
    }

    @Override
    public String getVideoOrientation() {
        return videoOrientation;
    }

    public void setVideoOrientation(String videoOrientation) {
        this.videoOrientation = videoOrientation;
    }
}
