/*
 * Stand-in for the maker's helper library com.durian.lib (no registry serves it), written from the
 * app's callers: what a video to play tells the player.
 */
package com.durian.lib.bdvideoplayer.bean;

public interface IVideoInfo {

    String getVideoTitle();

    String getVideoPath();

    String getVideoOrientation();
}
