/*
 * Builds a shopping home screen from two presenter requests started in initView: hot data (keyword
 * tags, a rule link, a video promo) and a paged list of recommended products. getYouHotData fills
 * the tag flow layout and stores hotList, ruleUrl and videoInfo, which the click handlers read
 * later. getYouRecommendView ends refresh and load-more animations, then either shows the server's
 * error message or appends products and stores min_id for the next request. Tags open a web
 * search, products open their detail screen, and the video and rule views act only when the stored
 * values are non-empty.
 */
package com.fenvonix.app.youhui.newHome.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.durian.newUtils.control.Constant;
import com.fenvonix.app.youhui.homepage.adapter.YouRecommendAdapter;
import com.fenvonix.app.youhui.homepage.entity.VideoDetailInfoBean;
import com.fenvonix.app.youhui.homepage.entity.YouListBean;
import com.fenvonix.app.youhui.homepage.page.VideoDetailActivity;
import com.fenvonix.app.youhui.homepage.presenter.YouRecommendPresenter;
import com.fenvonix.app.youhui.homepage.view.YouRecommendView;
import com.fenvonix.app.youhui.newHome.entity.YouHotBean;
import com.fenvonix.app.youhui.newHome.presenter.GetYouHotPresenter;
import com.fenvonix.app.youhui.newHome.view.GetYoutHotView;
import com.fenvonix.app.youhui.user.page.WebJsActivity;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.flowlayout.FlowLayout;
import com.fenvonix.app.youhui.utils.flowlayout.TagAdapter;
import com.fenvonix.app.youhui.utils.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class NewYouActivity extends BaseActivity implements View.OnClickListener, GetYoutHotView, YouRecommendView {

    private GetYouHotPresenter getYouHotPresenter;


    TagFlowLayout mFlowLayout;

    private LayoutInflater mInflater;
    ImageView ivHotbg;
    NestedScrollView nsvPage;

    RecyclerView rvShop;
    YouRecommendAdapter YouRecommendAdapter;
    RefreshLayout refreshLayout;
    ImageView ivFad;
    ImageView ivVideo;
    VideoDetailInfoBean videoInfo;
    YouRecommendPresenter youRecommendPresenter;
    /**
     * 1-based page index; refresh resets it to 1 and load-more increments it before each request.
     */
    int page = 1;
    /**
     * Page size sent with each request and compared with the reply size to spot the last page.
     */
    private int pageNum = 10;
    /**
     * Sent with every list request and replaced from each successful reply; refresh does not reset
     * it.
     */
    private String min_id="1";

    /**
     * Filled by getYouHotData; tag clicks index into it by the clicked position.
     */
    List<YouHotBean.Response_data.Hot_keyword> hotList;
    /**
     * An empty value makes the rule link do nothing.
     */
    String ruleUrl="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newyou;
    }

    @Override
    public void initView() {
        // The base title bar is hidden, though its title is still set.
        isShowTitle(false);
        setTitle("淘宝首页");
        rvShop = (RecyclerView) findViewById(R.id.rv_you_recommendshop);
        nsvPage = (NestedScrollView) findViewById(R.id.nsv_you_page);
        rvShop.setLayoutManager(MyUtil.getInstence().getVManager(this));
        YouRecommendAdapter = new YouRecommendAdapter(this);
        rvShop.setAdapter(YouRecommendAdapter);
        mFlowLayout = (TagFlowLayout) findViewById(R.id.id_you_flowlayout);
        mInflater = LayoutInflater.from(this);
        ivHotbg = (ImageView) findViewById(R.id.iv_you_hotbg);
        ivFad = (ImageView) findViewById(R.id.iv_you_fad);
        ivVideo = (ImageView) findViewById(R.id.iv_you_video);
        ivVideo.setOnClickListener(this);
        findViewById(R.id.tv_you_rule).setOnClickListener(this);
        ivFad.setOnClickListener(this);
        findViewById(R.id.iv_you_search).setOnClickListener(this);
        // refreshLayout is assigned inside listenIn, so this must run before the list request
        // whose reply uses it.
        listenIn();

        getYouHotPresenter = new GetYouHotPresenter(this);
        getYouHotPresenter.getYouHotData();
        youRecommendPresenter = new YouRecommendPresenter(this);
        youRecommendPresenter.getYouRecommendData(page, pageNum, min_id);
    }

    private void listenIn() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Re-enables load-more in case an earlier short page turned it off.
                refreshLayout.setLoadmoreFinished(false);
                page = 1;
                // Clearing first makes the refreshed page replace the list instead of appending.
                YouRecommendAdapter.cleanRV();
                youRecommendPresenter.getYouRecommendData(page, pageNum, min_id);

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                youRecommendPresenter.getYouRecommendData(page, pageNum, min_id);
            }
        });


        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The keyword is URL-decoded before it is put into the search URL. If decoding
                // threw, newInput would stay "" and the search would have an empty query. Every
                // Java platform supports "utf-8", so the catch is not reached in practice.
                String input = hotList.get(position).getKeyword();
                String newInput = "";
                try {
                    newInput = URLDecoder.decode(input, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // String.replace swaps every literal "%s" in the search template for the decoded
                // keyword.
                String url = Constant.taobao.getSearch_uri().replace("%s", newInput);
                Bundle b = new Bundle();
                b.putString("context", url);
                // This search page is opened with type 1, while the rule page below uses type 0.
                b.putInt("type", 1);
                b.putString("title", "淘宝搜索");
                Intent intent = new Intent(NewYouActivity.this, WebJsActivity.class);
                intent.putExtra("bundle", b);
                startActivity(intent);
                // Returning true reports the tag click as handled.
                return true;
            }
        });

        nsvPage.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Same thresholds as a hysteresis: above 1800 the direction decides, from 1700 to
                // 1800 nothing changes, and below 1700 the button is hidden.
                if (scrollY > 1800) {
                    if (scrollY > oldScrollY) { // 向下滑动
                        if (ivFad.getVisibility() != View.GONE) {
                            ivFad.setVisibility(View.GONE);
                        }
                    } else if (oldScrollY > scrollY) {  // 向上滑动
                        if (ivFad.getVisibility() != View.VISIBLE) {
                            ivFad.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (scrollY < 1700) {
                        if (ivFad.getVisibility() != View.GONE) {
                            ivFad.setVisibility(View.GONE);
                        }
                    }
                }


            }
        });

        YouRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                YouListBean.Response_data.Lists data = (YouListBean.Response_data.Lists) adapter.getItem(position);

                // The product's detail type and id choose the screen, opened with
                // FLAG_ACTIVITY_CLEAR_TOP.
                MyUtil.getInstence().openProductDetail(NewYouActivity.this, data.getDetail_type(), data.getProduct_id(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_you_fad:
                // The scroll is posted to the view's queue rather than run inside the click.
                nsvPage.post(new Runnable() {
                    @Override
                    public void run() {
                        nsvPage.scrollTo(0, 0);
                    }
                });
                break;
            case R.id.iv_you_search:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("tag", "taobao");
                startActivity(intent);
                break;
            case R.id.iv_you_video:
                // Playback starts only when the hot data supplied a non-empty video URL.
                if (!videoInfo.getVideoPath().equals("")) {
                    VideoDetailActivity.start(this, videoInfo);
                }
                break;
            case R.id.tv_you_rule:
                // The rule page opens only after the hot data supplied a non-empty tutorials URL.
                if (!ruleUrl.equals("")){
                    Intent mIntent = new Intent(this, WebJsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("context", ruleUrl);
                    bundle.putString("title", "返利规则");
                    bundle.putInt("type", 0);
                    mIntent.putExtra("bundle", bundle);
                    startActivity(mIntent);
                }

                break;
        }

    }

    @Override
    public void getYouHotData(YouHotBean.Response_data data) {
        hotList = data.getHot_keyword();
        ruleUrl = data.getTutorials();
        // An empty thumbnail URL hides the video button entirely.
        if (data.getVideo().getImg_url().equals("")){
            ivVideo.setVisibility(View.GONE);
        }else {
            ivVideo.setVisibility(View.VISIBLE);
            GlideUtil.getIntance().loaderNoBg(this, ivVideo, data.getVideo().getImg_url());
        }

        mFlowLayout.setAdapter(new TagAdapter<YouHotBean.Response_data.Hot_keyword>(hotList) {
            @Override
            public View getView(FlowLayout parent, int position, YouHotBean.Response_data.Hot_keyword s) {
                // Inflated with attachToRoot false, so the flow layout adds each tag view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.flowlayout_you_tv,
                        mFlowLayout, false);
                tv.setText(s.getKeyword());
                return tv;
            }
        });

        // Rebuilt on each hot-data reply from its video section, which the video click then opens.
        videoInfo = new VideoDetailInfoBean();
        videoInfo.setVideoPath(data.getVideo().getVideo_url());
        videoInfo.setVideoTItle(data.getVideo().getTitle());
        videoInfo.setVideoOrientation(data.getVideo().getType());
    }

    @Override
    public void getYouRecommendView(YouListBean youListBean) {
        List<YouListBean.Response_data.Lists> data = youListBean.getResponse_data().getLists();

        // The animations are closed before the error check, so they stop on both success and
        // server error.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(200);
        }
        if (refreshLayout != null && refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(200);
        }

        // A non-null error code means failure: the message is shown and min_id and the list stay
        // unchanged, though page was already advanced.
        if (youListBean.getError_code() != null) {
            IHDUtils.showMessage(youListBean.getError_msg());
        } else {
            min_id = youListBean.getResponse_data().getMin_id();
            // With pageNum 10, a reply of 7 items turns load-more off; exactly 10 keeps it on.
            if (data.size() < pageNum) {
                refreshLayout.setLoadmoreFinished(true);
            }
            YouRecommendAdapter.addData(data);
        }
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    /**
     * Takes a View so it can serve as a click handler; it closes this screen.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public void netError(String msg) {

    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
