/*
 * Shows a paged product list filtered by values passed in the launching intent, and lets the user
 * re-sort it by recommendation, coupon amount, sales or price. Every load goes through the
 * presenter with the current filters, sort key, page and page size, and the result comes back in
 * YouCategoryPtData, which appends it to the adapter. The sort and page fields are shared by the
 * tab clicks, pull-to-refresh and load-more, so each request keeps the chosen order. Changing tabs
 * or refreshing clears the list and restarts at page 1, while load-more moves forward one page.
 */
package com.fenvonix.app.youhui.homepage.page.you;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.abase.OldBaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.homepage.adapter.YouRecommendAdapter;
import com.fenvonix.app.youhui.homepage.entity.YouListBean;
import com.fenvonix.app.youhui.homepage.presenter.GetYouSortProductPresenter;
import com.fenvonix.app.youhui.homepage.view.GetYouSortPtView;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class YouSortListActivity extends OldBaseActivity implements View.OnClickListener,GetYouSortPtView {
    TextView tvRecommend;
    TextView tvCoupon;
    TextView tvPrice;
    ImageView imgPrice;
    LinearLayout llSale;
    LinearLayout llPrice;
    RecyclerView rvShop;
    YouRecommendAdapter YouRecommendAdapter;
    GetYouSortProductPresenter youCPtPresenter;
    ImageView fab;
    RefreshLayout refreshLayout;
    /**
     * Starts at 1, so the first price tap sorts ascending; other tabs never reset it, so the price
     * direction keeps alternating.
     */
    int priceSign=1;//1降序，2升序
    /**
     * Sort key sent with every request, so refresh and load-more fetch pages in the order of the
     * selected tab.
     */
    String sort="default";//类型
    /**
     * One-based page number: load-more raises it, tabs and refresh reset it to 1, and a failed
     * response lowers it again.
     */
    int page=1;
    /**
     * Page size sent to the server, and also the threshold for detecting the last page.
     */
    int pageNum=20;

    /**
     * Filters read once from the intent; a missing extra stays null and is passed to the presenter
     * as null.
     */
    String module_id,platform_id,category_id,search_query,start_price,end_price;

    public YouSortListActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sortlist);
        initView();
        listenIn();
        // The first load can only run here, after initView has created the presenter and adapter
        // that this request and its callback use.
        youCPtPresenter.getYouCategoryPtData(search_query,start_price,end_price,module_id,platform_id,category_id, sort,page,pageNum);
    }

    public void initView(){
        Intent intent=getIntent();
        module_id=intent.getStringExtra("module_id");
        platform_id=intent.getStringExtra("platform_id");
        category_id=intent.getStringExtra("category_id");
        search_query=intent.getStringExtra("search_query");
        start_price=intent.getStringExtra("start_price");
        end_price=intent.getStringExtra("end_price");
        // The presenter takes this activity as its view and delivers results through
        // YouCategoryPtData.
        youCPtPresenter=new GetYouSortProductPresenter(this);
        TextView tv_title= (TextView) findViewById(R.id.tv_toolbar_title);
        tv_title.setText(intent.getStringExtra("title"));
        ImageButton ibtnBack = (ImageButton) findViewById(R.id.ibtn_toolbar_back);
        ibtnBack.setVisibility(View.VISIBLE);
        ibtnBack.setOnClickListener(this);
        TextView tvSide = (TextView) findViewById(R.id.tv_toolbar_side);
        tvSide.setBackground(ContextCompat.getDrawable(this, R.drawable.img_search_right));
        tvSide.setOnClickListener(this);

        LinearLayout llSel=findViewById(R.id.ll_yousortlist_sel);
        llSel.setVisibility(View.VISIBLE);
        View vLine=findViewById(R.id.v_yousortlist_line);
        vLine.setVisibility(View.VISIBLE);
        tvRecommend=findViewById(R.id.tv_yousortlist_recommend);
        tvCoupon=findViewById(R.id.tv_yousortlist_coupon);
        llSale=findViewById(R.id.ll_yousortlist_sale);
        llPrice=findViewById(R.id.ll_yousortlist_price);
        tvPrice=findViewById(R.id.tv_yousortlist_price);
        imgPrice=findViewById(R.id.img_yousortlist_price);
        rvShop=findViewById(R.id.rv_yousortlist_shop);
        rvShop.setNestedScrollingEnabled(false);
        rvShop.setLayoutManager(MyUtil.getInstence().getVManager(this));
        YouRecommendAdapter = new YouRecommendAdapter(this);
        rvShop.setAdapter(YouRecommendAdapter);

        // The recommend tab starts highlighted to match the initial "default" sort.
        tvRecommend.setSelected(true);
        tvRecommend.setOnClickListener(this);
        tvCoupon.setOnClickListener(this);
        llSale.setOnClickListener(this);
        llPrice.setOnClickListener(this);
        rvShop=findViewById(R.id.rv_yousortlist_shop);
    }

    private void listenIn() {
        refreshLayout=findViewById(R.id.refreshLayout);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the no-more-data flag left by an earlier short page, so load-more works
                // again after the refresh.
                refreshLayout.setLoadmoreFinished(false);
                page=1;
                // The list is emptied before requesting, so the new first page replaces the old
                // rows instead of being appended.
                YouRecommendAdapter.cleanRV();
                youCPtPresenter.getYouCategoryPtData(search_query,start_price,end_price,module_id,platform_id,category_id, sort,page,pageNum);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request; YouCategoryPtData moves it back if the server
                // reports an error.
                page++;
                youCPtPresenter.getYouCategoryPtData(search_query,start_price,end_price,module_id,platform_id,category_id, sort,page,pageNum);
            }
        });
        //item点击
        YouRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to Lists, the element type YouCategoryPtData adds to this
                // adapter.
                YouListBean.Response_data.Lists data= (YouListBean.Response_data.Lists) adapter.getItem(position);
                MyUtil.getInstence().openProductDetail(YouSortListActivity.this,data.getDetail_type(),data.getUnique_id(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ibtn_toolbar_back:
                finish();
                break;
            case R.id.ll_yousortlist_price:
                // initState first turns the price label and arrow back to neutral, then the branch
                // below colors them for the new direction. Example: priceSign 1 gives ascending
                // and becomes 2; the next tap gives descending and becomes 1.
                initState();
                YouRecommendAdapter.cleanRV();
                if (priceSign==1){
                    priceSign=2;
                    tvPrice.setTextColor(ContextCompat.getColor(this,R.color.red_all));
                    imgPrice.setImageResource(R.drawable.you_xuan2);
                    sort="price_asc";
                    page=1;
                    // Sends the same sort key and page 1 that were just stored in the fields.
                    youCPtPresenter.getYouCategoryPtData(search_query,start_price,end_price,module_id,platform_id,category_id,"price_asc",1,pageNum);
                }else if (priceSign==2){
                    priceSign = 1;
                    tvPrice.setTextColor(ContextCompat.getColor(this,R.color.red_all));
                    imgPrice.setImageResource(R.drawable.you_xuan3);
                    sort="price_desc";
                    page=1;
                    youCPtPresenter.getYouCategoryPtData(search_query,start_price,end_price,module_id,platform_id,category_id,"price_desc",1,pageNum);
                }
                break;
            case R.id.ll_yousortlist_sale:
                // Each tab follows the same steps: reset all tabs, highlight this one, clear the
                // list, store its sort key, reset the page, and request page 1.
                initState();
                llSale.setSelected(true);
                YouRecommendAdapter.cleanRV();
                sort="sale_num_desc";
                page=1;
                youCPtPresenter.getYouCategoryPtData(search_query,start_price,end_price,module_id,platform_id,category_id,"sale_num_desc",1,pageNum);
                break;
            case R.id.tv_yousortlist_coupon:
                initState();
                tvCoupon.setSelected(true);
                YouRecommendAdapter.cleanRV();
                sort="coupon_amount_desc";
                page=1;
                youCPtPresenter.getYouCategoryPtData(search_query,start_price,end_price,module_id,platform_id,category_id,"coupon_amount_desc",1,pageNum);
                break;
            case R.id.tv_yousortlist_recommend:
                initState();
                tvRecommend.setSelected(true);
                YouRecommendAdapter.cleanRV();
                sort="default";
                page=1;
                youCPtPresenter.getYouCategoryPtData(search_query,start_price,end_price,module_id,platform_id,category_id,"default",1,pageNum);
                break;
        }
    }

    /**
     * Removes the highlight from every tab, shows the price tab in its neutral color and arrow,
     * and re-enables load-more for the new listing.
     */
    public void initState(){
        refreshLayout.setLoadmoreFinished(false);
        llSale.setSelected(false);
        tvRecommend.setSelected(false);
        tvCoupon.setSelected(false);
        tvPrice.setTextColor(ContextCompat.getColor(this,R.color.cor_1a1a1a));
        imgPrice.setImageResource(R.drawable.you_xuan1);
    }

    /**
     * Receives both successful and failed responses for every load.
     */
    @Override
    public void YouCategoryPtData(YouListBean bean) {
        // Both animations are ended, with a 200 ms delay, before the result is checked, so an
        // error response also stops the spinner.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(200);
        }
        if (refreshLayout != null && refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(200);
        }
        // A null error code means success.
        if (bean.getError_code() == null) {
            List<YouListBean.Response_data.Lists> data = bean.getResponse_data().getLists();
            // A short page is taken as the last one. For example, 12 items with pageNum 20 turns
            // load-more off. A full page of 20 leaves it on, and the next request returns fewer
            // items, possibly 0, which then turns it off.
            if (data.size() <pageNum) {
                refreshLayout.setLoadmoreFinished(true);
            }
            YouRecommendAdapter.addData(data);
        } else {
            // Reverses the load-more increment so that the next attempt asks for the same page
            // again; page 1 is never lowered.
            if (page > 1) {
                page--;
            }
            IHDUtils.showMessage(bean.getError_msg());
        }
    }
}
