/*
 * Shows a product's comments in a paged list with pull-to-refresh, load-more and three filter
 * tabs. It passes page, page size, filter tag and product id to GetCommentPresenter, which answers
 * through the CommentView callbacks commentViewData and netError. The page and tag fields are
 * shared by every request path: a refresh or tab change resets page to 1 and clears the adapter,
 * load-more increments page, and a failed load steps it back. The header must be built in init
 * before any response arrives, because it assigns the tab and tag-bar views that the callbacks
 * use.
 */
package com.fenvonix.app.youhui.homepage.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseFragment;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.homepage.presenter.GetCommentPresenter;
import com.fenvonix.app.youhui.homepage.view.CommentView;
import com.fenvonix.app.youhui.newHome.adapter.CommentAdapter;
import com.fenvonix.app.youhui.newHome.entity.CommentEntity;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.pictureviewer.ImagePagerCenterActivity;
import com.fenvonix.app.youhui.utils.pictureviewer.PictureConfig;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BaseFragment implements View.OnClickListener, CommentView {

    TextView tvNocomment;
    RefreshLayout srlRefresh;
    RecyclerView rvList;

    CommentAdapter commentAdapter;
    GetCommentPresenter getCommentPresenter;
    ImageView ivFad;
    String product_id = "";
    /**
     * Filter sent with each request: "" for all, "has_append" or "has_pic". initState maps it to
     * the selected tab.
     */
    String tag = "";
    /**
     * A 1-based page index. pageNum is the page size, and a reply shorter than pageNum marks the
     * end of the list.
     */
    int page = 1;
    int pageNum = 20;
    TextView tvAll;
    TextView tvAgain;
    TextView tvHaveimg;
    RelativeLayout llTag;


    // 最近一次初始化的实例
    private static CommentFragment instance;

    /**
     * Stores the id both in the field and in the arguments. init reads it back from the arguments,
     * so the id still arrives when the fragment is recreated from its arguments alone.
     */
    public static final CommentFragment newInstance(String id) {
        CommentFragment f = new CommentFragment();
        f.product_id = id;
        Bundle args = new Bundle();
        args.putString("product_id", id);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void init(View view) {
        if (getArguments() != null) {
            product_id = getArguments().getString("product_id");
        }
        // Overwritten on every init, so getInstance returns the most recently initialized
        // fragment.
        instance = this;
        getCommentPresenter = new GetCommentPresenter(this);


        tvNocomment = (TextView) view.findViewById(R.id.tv_comment_nocomment);

        srlRefresh = (RefreshLayout) view.findViewById(R.id.srl_comment_refresh);
        rvList = (RecyclerView) view.findViewById(R.id.rv_comment_list);
        rvList.setLayoutManager(MyUtil.getVManager(getActivity()));
        ivFad = (ImageView) view.findViewById(R.id.iv_comment_fad);
        ivFad.setOnClickListener(this);


        // The header must be inflated after rvList is found, because getHeaderView uses rvList's
        // parent and assigns the tab views that initState and commentViewData need.
        commentAdapter = new CommentAdapter(getActivity());
        commentAdapter.addHeaderView(getHeaderView(0));

        rvList.setAdapter(commentAdapter);

        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Re-enables load-more, which an earlier short page may have switched off, before
                // restarting from page 1 with an emptied list.
                srlRefresh.setLoadmoreFinished(false);
                page = 1;
                commentAdapter.cleanRV();
                getCommentPresenter.getCommentData(page, pageNum, tag, product_id);
            }

        });
        srlRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request. If the request fails, commentViewData or
                // netError steps it back, so the same page is asked for again.
                page++;
                getCommentPresenter.getCommentData(page, pageNum, tag, product_id);
            }
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first request waits until the fragment is first visible instead of running in init.
        getCommentPresenter.getCommentData(page, pageNum, tag, product_id);

    }

    /**
     * Opens the image pager at the given index of photos (position 2 starts on the third image),
     * with downloading into "saveimage". It plays the enter animation with no exit animation.
     */
    public void bigImg(ArrayList<String> photos, int position) {
        PictureConfig config = new PictureConfig.Builder()//位图配置
                .setListData(photos)//图片数据List<String> list
                .setPosition(position)//图片下标（从第position张图片开始浏览）
                .setDownloadPath("saveimage")//图片下载地址
                .needDownload(true)//是否支持图片下载
                .build();
        ImagePagerCenterActivity.startActivity(getActivity(), config);
        getActivity().overridePendingTransition(R.anim.activity_enter_in, 0);
    }


    /**
     * Returns the fragment saved by the latest init, or null if none has run yet.
     */
    public static CommentFragment getInstance() {
        return instance;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_comment_fad:
                rvList.scrollToPosition(0);
                break;
            // Each tab case sets the filter tag and updates tab selection. It then restarts at
            // page 1 with load-more re-enabled and an empty list, and requests again.
            case R.id.tv_comment_all:
                tag = "";
                initState();
                page = 1;
                srlRefresh.setLoadmoreFinished(false);
                commentAdapter.cleanRV();
                getCommentPresenter.getCommentData(page, pageNum, tag, product_id);
                break;
            case R.id.tv_comment_again:
                tag = "has_append";
                initState();
                page = 1;
                srlRefresh.setLoadmoreFinished(false);
                commentAdapter.cleanRV();
                getCommentPresenter.getCommentData(page, pageNum, tag, product_id);
                break;
            case R.id.tv_comment_haveimg:
                tag = "has_pic";
                initState();
                page = 1;
                srlRefresh.setLoadmoreFinished(false);
                commentAdapter.cleanRV();
                getCommentPresenter.getCommentData(page, pageNum, tag, product_id);
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void commentViewData(CommentEntity bean) {
        // Both indicators are closed with a 200 ms delay before the reply is examined, whatever
        // its outcome.
        if (srlRefresh != null && srlRefresh.isRefreshing()) {
            srlRefresh.finishRefresh(200);
        }
        if (srlRefresh != null && srlRefresh.isLoading()) {
            srlRefresh.finishLoadmore(200);
        }

        // A null error_code is taken as success; any non-null value goes to the error branch.
        if (bean.getError_code() == null) {
            List<CommentEntity.ResponseDataBean.ListsBean> data = bean.getResponse_data().getLists();


            // Counts arrive as strings and are compared with "0" as text. A zero total hides the
            // tag bar and scroll-to-top button, shows the empty text and returns without adding
            // data.
            if (bean.getResponse_data().getCount().getTotal().equals("0")) {
                llTag.setVisibility(View.GONE);
                tvNocomment.setVisibility(View.VISIBLE);
                ivFad.setVisibility(View.GONE);
                return;
            } else {
                ivFad.setVisibility(View.VISIBLE);
                llTag.setVisibility(View.VISIBLE);
                // A tab is shown only for a non-zero count and is labelled with that count, e.g.
                // an append count of "3" gives 追加(3).
                if (!bean.getResponse_data().getCount().getAppend().equals("0")) {
                    tvAgain.setVisibility(View.VISIBLE);
                    tvAgain.setText("追加(" + bean.getResponse_data().getCount().getAppend() + ")");
                } else {
                    tvAgain.setVisibility(View.GONE);
                }
                if (!bean.getResponse_data().getCount().getPics().equals("0")) {
                    tvHaveimg.setVisibility(View.VISIBLE);
                    tvHaveimg.setText("有图(" + bean.getResponse_data().getCount().getPics() + ")");
                } else {
                    tvHaveimg.setVisibility(View.GONE);
                }
                // With pageNum 20, a reply of 13 items stops further load-more, while a full 20
                // keeps it open.
                if (data.size() < pageNum) {
                    srlRefresh.setLoadmoreFinished(true);
                }
                commentAdapter.addData(data);

            }
        } else {
            // Stepping back only above page 1 keeps page from falling below 1. For example, a
            // failed load of page 3 leaves page at 2 for the next load-more.
            if (page > 1) {
                page--;
            }
            IHDUtils.showMessage(bean.getError_msg());
        }


    }


    @Override
    public void netError(String msg) {
        // A failed load more steps page back, so the next attempt asks for the same page again.
        if (srlRefresh.isRefreshing()) {
            srlRefresh.finishRefresh();
        }
        if (srlRefresh.isLoading()) {
            srlRefresh.finishLoadmore();
            page--;
        }
    }

    /**
     * Inflated against rvList's parent without attaching, so the layout params come from that
     * parent while the adapter adds the view as a header. The type argument is not read.
     */
    private View getHeaderView(int type) {

        View view = getLayoutInflater().inflate(R.layout.commenthead_view, (ViewGroup) rvList.getParent(), false);

        tvAll = (TextView) view.findViewById(R.id.tv_comment_all);
        tvAgain = (TextView) view.findViewById(R.id.tv_comment_again);
        tvHaveimg = (TextView) view.findViewById(R.id.tv_comment_haveimg);
        llTag = (RelativeLayout) view.findViewById(R.id.ll_comment_tag);
        tvAll.setSelected(true);
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag = "";
                initState();
                page = 1;
                srlRefresh.setLoadmoreFinished(false);
                commentAdapter.cleanRV();
                getCommentPresenter.getCommentData(page, pageNum, tag, product_id);
            }
        });
        tvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag = "has_append";
                initState();
                page = 1;
                srlRefresh.setLoadmoreFinished(false);
                commentAdapter.cleanRV();
                getCommentPresenter.getCommentData(page, pageNum, tag, product_id);
            }
        });
        tvHaveimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag = "has_pic";
                initState();
                page = 1;
                srlRefresh.setLoadmoreFinished(false);
                commentAdapter.cleanRV();
                getCommentPresenter.getCommentData(page, pageNum, tag, product_id);
            }
        });
        return view;
    }

    /**
     * Any tag other than "" and "has_append" selects the image tab.
     */
    public void initState() {
        if (tag.equals("")) {
            tvAll.setSelected(true);
            tvAgain.setSelected(false);
            tvHaveimg.setSelected(false);
        } else if (tag.equals("has_append")) {
            tvAll.setSelected(false);
            tvHaveimg.setSelected(false);
            tvAgain.setSelected(true);
            tvHaveimg.setSelected(false);

        } else {
            tvAll.setSelected(false);
            tvAgain.setSelected(false);
            tvHaveimg.setSelected(true);
        }

    }

}
