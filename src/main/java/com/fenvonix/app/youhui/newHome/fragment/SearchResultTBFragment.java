/*
 * Shows a paged list of product search results for one keyword, with sort tabs and two filter
 * checkboxes. Pages are fetched through GetTBProductPresenter and come back to getTBProductLists.
 * A sort change, a filter change or a pull-to-refresh sets page to 1, clears the adapter and calls
 * getData, while load-more only advances page. The callback sets the empty state for page 1, ends
 * the refresh or load animation and stops load-more after a short page. A back-to-top button is
 * shown or hidden based on scroll direction and position.
 */
package com.fenvonix.app.youhui.newHome.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseFragment;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.newHome.adapter.TBProductAdapter;
import com.fenvonix.app.youhui.newHome.entity.TBProductListsEntity;
import com.fenvonix.app.youhui.newHome.presenter.GetTBProductPresenter;
import com.fenvonix.app.youhui.newHome.presenter.GetTBProductView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SearchResultTBFragment extends BaseFragment implements View.OnClickListener, GetTBProductView {
    private TextView tvRecommend, tvSale, tvCommission,tvPrice;
    private LinearLayout llPrice;
    private CheckBox cbDiscount, cbTmall;
    private ImageView ivFad,imgPrice;
    private NestedScrollView nsv;
    private SmartRefreshLayout srl;
    private RecyclerView rv;
    private TextView tvNodata;
    private TBProductAdapter mAdapter;
    private GetTBProductPresenter getTBProductPresenter;
    private String searchStr;
    /**
     * page is 1-based and is the page the next getData asks for; pageNum is both the requested
     * page size and the count below which a returned page ends load-more.
     */
    private int page = 1, pageNum = 10;
    /**
     * Sort key passed straight to the presenter; empty while the recommend tab is active.
     */
    String sort = "";
    /**
     * Price sort toggle: 1 means the next price click sorts ascending, 2 means descending.
     */
    int priceSign = 1;

    /**
     * The keyword goes into both the field and the "key" argument, and init reads it back from the
     * arguments, so it survives the system recreating the fragment with the no-arg constructor.
     */
    public static final SearchResultTBFragment newInstance(String keyword) {
        SearchResultTBFragment fragment = new SearchResultTBFragment();
        fragment.searchStr = keyword;
        Bundle args = new Bundle();
        args.putString("key", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_search_result_taobao;
    }

    @Override
    protected void init(View contentView) {
        if (getArguments() != null) {
            searchStr = getArguments().getString("key");
        }
        getTBProductPresenter = new GetTBProductPresenter(this);
        tvRecommend = (TextView) contentView.findViewById(R.id.tv_search_result_recommend);
        tvSale = (TextView) contentView.findViewById(R.id.tv_search_result_sale);
        tvCommission = (TextView) contentView.findViewById(R.id.tv_search_result_commission);
        llPrice = (LinearLayout) contentView.findViewById(R.id.ll_search_result_price);
        tvPrice = (TextView) contentView.findViewById(R.id.tv_search_result_price);
        imgPrice = (ImageView) contentView.findViewById(R.id.img_search_result_price);
        cbDiscount = (CheckBox) contentView.findViewById(R.id.cb_search_result_discount);
        cbTmall = (CheckBox) contentView.findViewById(R.id.cb_search_result_tmall);

        ivFad = (ImageView) contentView.findViewById(R.id.fab);
        nsv = (NestedScrollView) contentView.findViewById(R.id.nsv_search_result);
        srl = (SmartRefreshLayout) contentView.findViewById(R.id.srl_search_result);
        rv = (RecyclerView) contentView.findViewById(R.id.rv_search_result);
        rv.setLayoutManager(MyUtil.getVManager(getActivity()));
        tvNodata = (TextView) contentView.findViewById(R.id.tv_search_result_nodata);
        mAdapter = new TBProductAdapter(getActivity());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every adapter item is a ListsBean; its detail type and product
                // id pick the detail screen to open.
                TBProductListsEntity.ResponseDataBean.ListsBean data = (TBProductListsEntity.ResponseDataBean.ListsBean) adapter.getItem(position);
                MyUtil.getInstence().openProductDetail(getActivity(), data.getDetail_type(), data.getProduct_id(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });
        rv.setAdapter(mAdapter);

        // A filter change alters the whole result set, so paging restarts;
        // setLoadmoreFinished(false) re-enables load-more that an earlier short page may have
        // switched off.
        cbDiscount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                srl.setLoadmoreFinished(false);
                page = 1;
                mAdapter.cleanRV();
                getData();
            }
        });
        cbTmall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                srl.setLoadmoreFinished(false);
                page = 1;
                mAdapter.cleanRV();
                getData();
            }
        });
        tvRecommend.setSelected(true);
        tvRecommend.setOnClickListener(this);
        tvSale.setOnClickListener(this);
        tvCommission.setOnClickListener(this);
        llPrice.setOnClickListener(this);
        ivFad.setOnClickListener(this);
        // Pull-to-refresh performs the same reset as a filter change: page 1, a cleared list and
        // load-more enabled again.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                srl.setLoadmoreFinished(false);
                page = 1;
                mAdapter.cleanRV();
                getData();
            }
        });
        srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps the current items; the next page is appended when the callback
                // arrives.
                page++;
                getData();
            }
        });
        // Show the back-to-top button only while scrolling up far down the list
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The gap between 1700 and 1800 leaves the button as it is, so it doesn't flicker
                // at one edge. For example, moving from 1950 up to 1900 shows it, moving down
                // hides it, and anything under 1700 hides it. Equal old and new positions change
                // nothing.
                if (scrollY > 1800) {
                    if (scrollY > oldScrollY) {
                        if (ivFad.getVisibility() != View.GONE) {
                            ivFad.setVisibility(View.GONE);
                        }
                    } else if (oldScrollY > scrollY) {
                        if (ivFad.getVisibility() != View.VISIBLE) {
                            ivFad.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (scrollY < 1700) {
                    if (ivFad.getVisibility() != View.GONE) {
                        ivFad.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
    /**
     * Both checkbox states are read at call time, so each request reflects the current filters.
     */
    private void getData(){
        getTBProductPresenter.getProductData(searchStr, sort, cbTmall.isChecked(), cbDiscount.isChecked(), page, pageNum);
    }
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first request waits until the fragment is first visible, not until init, so hidden
        // tabs don't fetch.
        getData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_result_recommend:
                // initState clears every tab's highlight, and the clicked tab then marks itself
                // selected.
                initState();
                page = 1;
                tvRecommend.setSelected(true);
                srl.setLoadmoreFinished(false);
                sort = "";
                mAdapter.cleanRV();
                getData();
                break;
            case R.id.tv_search_result_sale:
                initState();
                page = 1;
                tvSale.setSelected(true);
                srl.setLoadmoreFinished(false);
                sort = "total_sales_des";
                mAdapter.cleanRV();
                getData();
                break;
            case R.id.tv_search_result_commission:
                initState();
                page = 1;
                tvCommission.setSelected(true);
                srl.setLoadmoreFinished(false);
                sort = "tk_rate_asc";
                mAdapter.cleanRV();
                getData();
                break;
            case R.id.ll_search_result_price:
                initState();
                page = 1;
                srl.setLoadmoreFinished(false);
                // Trace: priceSign 1 → first click sets 2, sort "price_asc", icon you_xuan2. The
                // next click sets 1, sort "price_des", icon you_xuan3. initState doesn't reset
                // priceSign, so leaving and returning to price continues the alternation.
                if (priceSign == 1) {
                    priceSign = 2;
                    tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_all));
                    imgPrice.setImageResource(R.drawable.you_xuan2);
                    sort = "price_asc";
                } else if (priceSign == 2) {
                    priceSign = 1;
                    tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_all));
                    imgPrice.setImageResource(R.drawable.you_xuan3);
                    sort = "price_des";
                }
                mAdapter.cleanRV();
                getData();
                break;
            case R.id.fab:
                // The scroll is posted so it runs on the UI thread after any pending layout, then
                // moves the NestedScrollView to its top.
                nsv.post(new Runnable() {
                    @Override
                    public void run() {
                        nsv.scrollTo(0, 0);
                    }
                });
                break;
            default:
                break;
        }
    }
    /**
     * Resets only the visible tab state: the three tab highlights, plus the price label colour and
     * icon. sort and priceSign are left for the caller to set.
     */
    public void initState(){
        tvSale.setSelected(false);
        tvRecommend.setSelected(false);
        tvCommission.setSelected(false);
        tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.cor_1a1a1a));
        imgPrice.setImageResource(R.drawable.you_xuan1);
    }

    @Override
    public void getTBProductLists(List<TBProductListsEntity.ResponseDataBean.ListsBean> lists) {
        // Only page 1 decides between the list and the no-data text. An empty later page leaves
        // the list shown with the items already loaded.
        if(page==1&&lists.size()>0){
            tvNodata.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }else if(page==1&&lists.size()==0){
            tvNodata.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }
        // Each animation is ended only if it is running, so the right one stops whether the
        // request came from refresh or load-more.
        if (srl.isRefreshing())
            srl.finishRefresh(200);
        if (srl.isLoading())
            srl.finishLoadmore(200);
        // A page shorter than pageNum ends paging, e.g. 7 < 10. A full page of exactly 10 keeps
        // load-more on, so the following request may return 0 items, which then disables it.
        if (lists.size() < pageNum) {
            srl.setLoadmoreFinished(true);
        }
        // Items are always appended; for page 1 the adapter was already cleared before the
        // request, so appending starts a fresh list.
        mAdapter.addData(lists);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void netError(String error) {

    }
}
