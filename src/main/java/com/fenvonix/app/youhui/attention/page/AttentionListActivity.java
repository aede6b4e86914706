/*
 * Shows the user's followed products in a paged list with pull-to-refresh and load-more.
 * AttentionListPresenter fetches pages of `num` items, and getList appends each page, closes the
 * refresh or load-more indicator and turns paging off once a page comes back short. Tapping a row
 * opens the product detail and stores its position in the GetData unfollow slot; if the slot still
 * holds a position when the screen resumes, that row is removed. A long press opens an unfollow
 * dialog wired to AttentionPresenter, and its unAttention callback removes the row stored in
 * unAttentionPosition.
 */
package com.fenvonix.app.youhui.attention.page;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.attention.adapter.AttentionListAdapter;
import com.fenvonix.app.youhui.attention.entity.AttentionListBean;
import com.fenvonix.app.youhui.attention.presenter.AttentionListPresenter;
import com.fenvonix.app.youhui.attention.presenter.AttentionPresenter;
import com.fenvonix.app.youhui.attention.view.AttentionListView;
import com.fenvonix.app.youhui.attention.view.AttentionView;
import com.fenvonix.app.youhui.dialog.AttentionDialog;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newBase.adapterBase.RecycleViewDivider;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class AttentionListActivity extends BaseActivity implements AttentionListView, AttentionView {

    /**
     * 1-based page counter: reset to 1 on refresh, raised before each load-more request and
     * lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Page size sent to the server; the end-of-list check in getList compares with the literal 20,
     * which equals this value.
     */
    private int num = 20;
    private AttentionListPresenter presenter;
    private AttentionPresenter attentionPresenter;
    /**
     * Row index of the last long-pressed item, read by unAttention once the server confirms.
     */
    private int unAttentionPosition = 0;
    SmartRefreshLayout srlefreshR;
    AttentionListAdapter mAdapter;
    private RecyclerView rv;
    ImageView ivNodata;

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    /**
     * Rolling page back keeps retries aligned: if loading page 3 fails, page returns to 2 and the
     * next load-more asks for page 3 again.
     */
    @Override
    public void netError(String netErrorMessage) {
        if (srlefreshR.isRefreshing()) {
            srlefreshR.finishRefresh();
        }
        if (srlefreshR.isLoading()) {
            srlefreshR.finishLoadmore();
            page--;
        }
        IHDUtils.showMessage(netErrorMessage);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention_list;
    }

    @Override
    public void initView() {
        setTitle("我的关注");
        // Clears the shared slot so a position left over from an earlier visit is not removed when
        // onResume reads it.
        GetData.setUnfollow(-1);
        srlefreshR = getId(R.id.srl_attenttion_refresh);
        ivNodata = getId(R.id.iv_attention_nodata);
        rv = getId(R.id.rv_attention_list);
        rv.setLayoutManager(MyUtil.getInstence().getVManager(this));
        rv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.lineColor)));
        attentionPresenter = new AttentionPresenter(this);
        presenter = new AttentionListPresenter(this);
        mAdapter = new AttentionListAdapter();
        rv.setAdapter(mAdapter);
        presenter.getList(page, num);
        srlefreshR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1, re-enables load-more that a short page may have
                // disabled, and empties the adapter because getList only appends.
                page = 1;
                srlefreshR.setLoadmoreFinished(false);
                mAdapter.cleanRV();
                presenter.getList(page, num);
            }
        });
        srlefreshR.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                presenter.getList(page, num);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered here so onResume can drop this row on return if the slot is still
                // set.
                GetData.setUnfollow(position);
                AttentionListBean.ResponseDataBean.ListsBean data = (AttentionListBean.ResponseDataBean.ListsBean) adapter.getItem(position);
                MyUtil.getInstence().openProductDetail(getCurrentActivity(), data.getDetail_type(), data.getProduct_id(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog gets attentionPresenter so its confirmation can reach the server; the
                // row to remove is recorded on the next line.
                AttentionDialog.getIntance().showUnAttention(AttentionListActivity.this, ((AttentionListBean.ResponseDataBean.ListsBean) adapter.getData().get(position)).getSelf_product_id(), attentionPresenter);
                unAttentionPosition = position;
                return true;
            }
        });
    }

    @Override
    public void getList(AttentionListBean bean) {
        List<AttentionListBean.ResponseDataBean.ListsBean> list = bean.getResponse_data().getLists();
        if (srlefreshR.isRefreshing()) {
            srlefreshR.finishRefresh(200);
        }
        if (srlefreshR.isLoading()) {
            srlefreshR.finishLoadmore(200);
        }
        // A short page means the end of the list: 13 items, or 0, turns load-more off so no empty
        // page is requested.
        if (list.size() < 20) {
            srlefreshR.setLoadmoreFinished(true);
        }
        // Appends rather than replaces; a refresh has already cleared the old rows.
        mAdapter.addData(list);
        isNoData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the slot to -1 makes the removal happen once, not on every later resume.
        if (GetData.getUnfollow() != -1) {
            mAdapter.remove(GetData.getUnfollow());
            GetData.setUnfollow(-1);
            isNoData();
        }
    }

    @Override
    public void attention() {

    }

    /**
     * Called only after the server accepts the unfollow, so the row leaves the list only on
     * success.
     */
    @Override
    public void unAttention() {
        mAdapter.remove(unAttentionPosition);
        isNoData();
        IHDUtils.showMessage("取消成功");
    }

    /**
     * Shows the placeholder image whenever the adapter has no rows, after loads and after
     * removals.
     */
    public void isNoData() {
        if (mAdapter.getData().size() == 0) {
            ivNodata.setVisibility(View.VISIBLE);
        } else {
            ivNodata.setVisibility(View.GONE);
        }
    }
}
