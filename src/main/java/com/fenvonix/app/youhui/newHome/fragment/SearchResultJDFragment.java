/*
 * Shows one tab of product search results for a keyword, 20 per page, with sort tabs and a
 * back-to-top button. Tapping a product opens its click link in the Kepler web view service. Each
 * request goes through getData, which passes the keyword, sort and page to GetJDProductPresenter;
 * replies arrive in getTBProductLists. Refresh and sort-tab clicks reset page to 1 and clear the
 * adapter before fetching, while load-more only advances page, and the first request is made from
 * onFragmentFirstVisible.
 */
package com.fenvonix.app.youhui.newHome.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseFragment;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.newHome.adapter.JDProductAdapter;
import com.fenvonix.app.youhui.newHome.entity.JDProductListsEntity;
import com.fenvonix.app.youhui.newHome.presenter.GetJDProductPresenter;
import com.fenvonix.app.youhui.newHome.view.GetJDProductView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SearchResultJDFragment extends BaseFragment implements View.OnClickListener, GetJDProductView {
    private TextView tvRecommend, tvCommission, tvPrice,tvNodata;
    private LinearLayout llPrice;
    private ImageView imgPrice,ivFad;
    private NestedScrollView nsv;
    private SmartRefreshLayout srl;
    private RecyclerView rv;
    /**
     * Holds every page fetched since the last reset; getTBProductLists appends to it and each
     * reset path empties it with cleanRV.
     */
    private JDProductAdapter mAdapter;

    private GetJDProductPresenter getJDProductPresenter;

    //搜索
    private String searchStr;
    //分页
    private int page = 1;
    private int pageNum = 20;

    /**
     * The empty string is the recommend order. It is sent as is until a tab sets a named sort.
     */
    String sort = "";
    // 价格排序切换标记: 1 / 2
    int priceSign = 1;

    KelperTask mKelperTask;
    /**
     * Created once with the fragment and passed along with every product link that is opened.
     */
    KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();


    /**
     * The keyword also goes into the arguments under "key", because init reads it back from there
     * when the platform recreates the fragment.
     */
    public static final SearchResultJDFragment newInstance(String key) {
        SearchResultJDFragment fragment = new SearchResultJDFragment();
        fragment.searchStr = key;
        Bundle args = new Bundle();
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_search_result_jd;
    }

    @Override
    protected void init(View view) {
        if (getArguments() != null) {
            searchStr = getArguments().getString("key");
        }
        getJDProductPresenter = new GetJDProductPresenter(this);

        tvRecommend = (TextView) view.findViewById(R.id.tv_search_result_recommend);
        // This view is the coupon tab; clicking it sorts by "coupon_amount_desc".
        tvCommission = (TextView) view.findViewById(R.id.tv_search_result_coupon);
        llPrice = (LinearLayout) view.findViewById(R.id.ll_search_result_price);
        tvPrice = (TextView) view.findViewById(R.id.tv_search_result_price);
        imgPrice = (ImageView) view.findViewById(R.id.img_search_result_price);

        ivFad = (ImageView) view.findViewById(R.id.fab);

        nsv = (NestedScrollView) view.findViewById(R.id.nsv_search_result);
        srl = (SmartRefreshLayout) view.findViewById(R.id.srl_search_result);
        rv = (RecyclerView) view.findViewById(R.id.rv_search_result);
        rv.setLayoutManager(MyUtil.getVManager(getActivity()));
        tvNodata = (TextView) view.findViewById(R.id.tv_search_result_nodata);
        mAdapter = new JDProductAdapter(getActivity());
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to the list bean type, so the adapter has to hold only that
                // type.
                JDProductListsEntity.ResponseDataBean.ListsBean data = (JDProductListsEntity.ResponseDataBean.ListsBean) adapter.getItem(position);
                String url = data.getClick_link();
                try {
                    KeplerApiManager.getWebViewService().openJDUrlWebViewPage(url, mKeplerAttachParameter);
                } catch (KeplerBufferOverflowException e) {
                    e.printStackTrace();
                }
            }
        });

        tvRecommend.setSelected(true);
        tvRecommend.setOnClickListener(this);
        tvCommission.setOnClickListener(this);
        llPrice.setOnClickListener(this);
        ivFad.setOnClickListener(this);


        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is re-enabled because an earlier short page may have switched it off.
                // The list is emptied before page 1 is fetched so results are not appended to the
                // old ones.
                srl.setLoadmoreFinished(false);
                page = 1;
                mAdapter.cleanRV();
                getData();
            }
        });
        srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances to the next page before requesting it with the current sort.
                page++;
                getData();
            }
        });

        // 回到顶部按钮: 下滑时隐藏, 上滑时显示
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Between 1700 and 1800 neither branch runs, so the button keeps its state near
                // the threshold. Above 1800 it hides while scrolling down and shows while
                // scrolling up; below 1700 it is hidden.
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

    private void getData() {
        // Only the keyword, sort, page and page size are sent; this tab has no filter conditions.
        getJDProductPresenter.getProductData(searchStr, sort, page, pageNum);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                // The scroll is posted to the view's queue so it runs after any pending layout
                // pass.
                nsv.post(new Runnable() {
                    @Override
                    public void run() {
                        nsv.scrollTo(0, 0);
                    }
                });
                break;
            // Each sort tab clears the highlights, restarts at page 1, re-enables load-more, sets
            // the sort, empties the list and fetches.
            case R.id.tv_search_result_recommend:
                initState();
                page = 1;
                tvRecommend.setSelected(true);
                srl.setLoadmoreFinished(false);
                sort = "";
                mAdapter.cleanRV();
                getData();
                break;
            case R.id.tv_search_result_coupon:
                initState();
                page = 1;
                tvCommission.setSelected(true);
                srl.setLoadmoreFinished(false);
                sort = "coupon_amount_desc";
                mAdapter.cleanRV();
                getData();
                break;
            case R.id.ll_search_result_price:
                initState();
                page = 1;
                srl.setLoadmoreFinished(false);
                // initState does not reset priceSign, so price clicks alternate across tab
                // switches: the first sends "price_asc", the second "price_desc", and the third
                // "price_asc" again.
                if (priceSign == 1) {
                    priceSign = 2;
                    tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_all));
                    imgPrice.setImageResource(R.drawable.you_xuan2);
                    sort = "price_asc";
                } else if (priceSign == 2) {
                    priceSign = 1;
                    tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_all));
                    imgPrice.setImageResource(R.drawable.you_xuan3);
                    sort = "price_desc";
                }
                mAdapter.cleanRV();
                getData();
                break;
            default:
                break;
        }

    }
    /**
     * Returns both tabs and the price label and icon to the unselected look; callers highlight the
     * chosen tab afterwards.
     */
    public void initState() {
        tvRecommend.setSelected(false);
        tvCommission.setSelected(false);
        tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.cor_1a1a1a));
        imgPrice.setImageResource(R.drawable.you_xuan1);
    }

    @Override
    public void getTBProductLists(List<JDProductListsEntity.ResponseDataBean.ListsBean> data) {
        // The empty message is decided only from page 1; an empty later page leaves the list
        // shown.
        if (page == 1 && data.size() > 0) {
            tvNodata.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        } else if (page == 1 && data.size() == 0) {
            tvNodata.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);

        }
        // Stops whichever indicator is running, 200 ms later.
        if (srl.isRefreshing()) {
            srl.finishRefresh(200);
        }
        if (srl.isLoading()) {
            srl.finishLoadmore(200);
        }
        // Fewer than 20 items, even 0, ends load-more until the next refresh or sort change. With exactly 40 hits
        // both pages are full, so a third page is still requested.
        if (data.size() < pageNum) {
            srl.setLoadmoreFinished(true);
        }
        mAdapter.addData(data);
    }

    @Override
    public void netError(String s) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // First request: page 1 with the empty sort, which matches the highlighted recommend tab.
        getData();
    }
}
