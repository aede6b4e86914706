/*
 * Shows the logged-in user's favourites as a paged list with pull-to-refresh and load-more,
 * tracking the current page in page and the page size in num. Every load goes through getData,
 * which asks the user to log in when no token is stored; otherwise it asks AttentionListPresenter
 * for a page. The presenter answers through getList, which appends rows, or through netError. A
 * long press opens AttentionDialog with AttentionPresenter and remembers the row, which
 * unAttention removes on success. A tap opens the product detail and remembers the row, so
 * isAttention(true) can remove it afterwards. The last initialised fragment is kept in a static
 * field for lookup through getInstanceMy.
 */
package com.fenvonix.app.youhui.attention.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.bus.RxBus;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.attention.adapter.AttentionListAdapter;
import com.fenvonix.app.youhui.attention.entity.AttentionListBean;
import com.fenvonix.app.youhui.attention.presenter.AttentionListPresenter;
import com.fenvonix.app.youhui.attention.presenter.AttentionPresenter;
import com.fenvonix.app.youhui.attention.view.AttentionListView;
import com.fenvonix.app.youhui.attention.view.AttentionView;
import com.fenvonix.app.youhui.dialog.AttentionDialog;
import com.fenvonix.app.youhui.durian.newBase.BaseFragment;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.event.AttentionEvent;
import com.fenvonix.app.youhui.newHome.page.ProductDetailActivity;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.utils.dialogUtils.IsLoginUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 收藏
 */
public class AttentionFragment extends BaseFragment implements AttentionListView, View.OnClickListener, AttentionView {
    private RecyclerView rv;
    /**
     * Starts at 1. Refresh and becoming visible reset it to 1, and each load-more adds one before
     * requesting.
     */
    private int page = 1;//分页页码
    /**
     * Also the last-page threshold in getList. With 20 requested and 13 returned, load-more is
     * switched off.
     */
    private int num = 20;//分页个数
    /**
     * Created at construction, so the listeners set in init and the rows added in getList all act
     * on this one instance.
     */
    private AttentionListAdapter attentionListAdapter = new AttentionListAdapter();
    private AttentionListPresenter attentionListPresenter;
    private AttentionPresenter attentionPresenter;
    /**
     * Row index captured on long press. unAttention removes whatever row sits at this index when
     * the presenter reports success.
     */
    private int unAttentionPosition = 0;
    /**
     * Set in init, so getInstanceMy returns null until a fragment has been initialised and the
     * most recently initialised one after that.
     */
    private static AttentionFragment instance;
    /**
     * -1 means no tapped row is waiting for removal; isAttention resets it to -1 after every call.
     */
    private int mPosition = -1;
    /**
     * Held so onDestroyView can end the RxBus subscription created in init.
     */
    private Subscription rxSbscription;
    RefreshLayout srl;
    ImageView ivNodata;

    @Override
    protected int setView() {
        return R.layout.fragment_main_attention;
    }

    @Override
    protected void init(View inflate) {
        instance = this;
        attentionListPresenter = new AttentionListPresenter(this);
        attentionPresenter = new AttentionPresenter(this);

        rv = inflate.findViewById(R.id.rv_main_attention);
        ivNodata = inflate.findViewById(R.id.iv_attention_nodata);
        rv.setLayoutManager(MyUtil.getVManager(getActivity()));
        rv.setAdapter(attentionListAdapter);
        srl = inflate.findViewById(R.id.srl_tab);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A previous short page may have switched load-more off, so it is re-enabled
                // before reloading. The adapter is cleared because getList only appends.
                srl.setLoadmoreFinished(false);
                page = 1;
                attentionListAdapter.cleanRV();

                getData();


            }


        });
        srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Puts the page size back to 20 before asking for the next page.
                num = 20;
                page++;
                getData();
            }
        });

        //长按取消收藏逻辑
        attentionListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the row by the adapter position passed to the listener, then passes its
                // product_id to the dialog along with the presenter that performs the removal.
                AttentionListBean.ResponseDataBean.ListsBean listsBean = (AttentionListBean.ResponseDataBean.ListsBean) adapter.getData().get(position);
                AttentionDialog.getIntance().showUnAttention(AttentionFragment.this.getActivity(), listsBean.getProduct_id(), attentionPresenter);
                unAttentionPosition = position;
                return false;
            }
        });
        //item 点击数据传值
        attentionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered so a later isAttention(true) can remove this row from the list.
                mPosition = position;
                AttentionListBean.ResponseDataBean.ListsBean listsBean = (AttentionListBean.ResponseDataBean.ListsBean) adapter.getItem(position);


                Intent mInetnt = new Intent(getActivity(), ProductDetailActivity.class);
                // The detail screen receives product_id under the key "id"; self_product_id is not
                // passed.
                mInetnt.putExtra("id", listsBean.getProduct_id());

                getActivity().startActivity(mInetnt);


            }
        });
        rxSbscription = RxBus.getInstance().toObserverable(AttentionEvent.class).subscribe(new Action1<AttentionEvent>() {
            @Override
            public void call(AttentionEvent attentionEvent) {
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    private void getData() {

        // An empty stored token is treated as logged out. The login dialog is shown and no request
        // is made, so the list stays as it was.
        if (SharedPreferencesUtil.getToken().equals("")) {
            IsLoginUtil isl = new IsLoginUtil();
            isl.showDialog(getActivity(), "您还未登录账号,是否登录?");
        } else {
            // The result returns asynchronously through getList or netError, not as a return
            // value.
            attentionListPresenter.getList(page, num);
        }

    }


    @Override
    public void netError(String msg) {
        IHDUtils.showMessage(msg);
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {


        }
    }

    @Override
    public void getList(AttentionListBean value) {
        // Stops whichever indicator is running, after 200 ms, before the result is examined, so it
        // stops on error responses too.
        if (null != srl) {
            if (srl.isRefreshing()) {
                srl.finishRefresh(200);
            }
        }
        if (null != srl) {
            if (srl.isLoading()) {
                srl.finishLoadmore(200);
            }
        }

        // A non-null error code means failure. The message is shown and the rows already in the
        // list are kept.
        if (value.getError_code() != null) {
            IHDUtils.showMessage(value.getError_msg());
        } else {
            List<AttentionListBean.ResponseDataBean.ListsBean> lists = value.getResponse_data().getLists();
            //列表展示
            if (lists.size() < num) {
                // A page shorter than num is taken as the last one. For example, 7 rows with num
                // 20 disables further load-more until a refresh re-enables it.
                srl.setLoadmoreFinished(true);
            }
            // Appends to the existing rows; a fresh list depends on cleanRV having been called
            // before the request.
            attentionListAdapter.addData(lists);
            isNoData();
        }
    }

    @Override
    public void unAttention() {
        // Removes by the index saved on long press, then shows the placeholder image if that was
        // the last row.
        attentionListAdapter.remove(unAttentionPosition);
        isNoData();
        IHDUtils.showMessage("取消成功");
    }

    @Override
    public void attention() {

    }

    /**
     * Switches the empty placeholder image according to how many rows the adapter currently holds,
     * including after removals.
     */
    public void isNoData() {
        if (attentionListAdapter.getData().size() == 0) {
            ivNodata.setVisibility(View.VISIBLE);
        } else {
            ivNodata.setVisibility(View.GONE);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible reloads from page 1 just as a pull-to-refresh does. It also opens the
        // analytics page session, which the else branch closes when the fragment is hidden.
        if (!hidden) {
            srl.setLoadmoreFinished(false);
            page = 1;
            attentionListAdapter.cleanRV();
            getData();
            MobclickAgent.onPageStart("关注页");
            MobclickAgent.onResume(getActivity());
        } else {
            MobclickAgent.onPageEnd("关注页");
            MobclickAgent.onPause(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes only when a subscription exists and is still active, and does so before the
        // base class tears down the view.
        if (rxSbscription != null && !rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
        super.onDestroyView();
    }

    public static AttentionFragment getInstanceMy() {
        return instance;
    }

    /**
     * 取到取消收藏的位置，adapter移除操作
     */

    public final void isAttention(boolean isAttention) {
        // Removes the row only when removal is confirmed and a tapped row is pending. The reset
        // that follows stops a second call from removing a stale index.
        if (isAttention) {
            if (mPosition != -1) {
                attentionListAdapter.remove(mPosition);
                isNoData();
            }
        }
        mPosition = -1;
    }
}
