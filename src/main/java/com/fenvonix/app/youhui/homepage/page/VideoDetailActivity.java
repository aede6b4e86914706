/*
 * Plays one video as a full page. start packs the video path and title into the intent. initView
 * sets the title, binds the JC player to the path and clicks its start button so playback begins
 * at once. Back is offered to the player first, and pausing releases all players.
 */
package com.fenvonix.app.youhui.homepage.page;

import android.app.Activity;
import android.content.Intent;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.homepage.entity.VideoDetailInfoBean;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 视频播放页
 */
public class VideoDetailActivity extends BaseActivity {

    public static void start(Activity activity, VideoDetailInfoBean info) {
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra("path", info.getVideoPath());
        intent.putExtra("title", info.getVideoTitle());
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        JCVideoPlayerStandard player = getId(R.id.jc_video_detail);
        // A null title is passed to the player as "", while setTitle above receives the raw value.
        player.setUp(getIntent().getStringExtra("path"), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, title == null ? "" : title);
        player.startButton.performClick();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player library consumed the press, and in that case the
        // activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }
}
