/*
 * Builds a home tab as one RecyclerView with up to six row types: a banner carousel, an entrance
 * grid, a flipping news ticker, an activity area, a list of other activities and a product list.
 * Each section's data arrives through its own setter, which stores it in a field and asks the base
 * adapter to rebind a fixed row position. convert then rebuilds that section from the stored data
 * each time the row binds. Banner, ticker and activity clicks start activities and pass their
 * values in a nested Bundle under the extra key "bundle". cleanRV empties every section, including
 * the product adapter that row 6 reuses.
 */
package com.fenvonix.app.youhui.newHome.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseMultiItemQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.adapterBase.RecycleViewDivider;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.durian.newUtils.control.MyRecyclerView;
import com.fenvonix.app.youhui.homepage.page.BulletinActivity;
import com.fenvonix.app.youhui.utils.banner.Banner;
import com.fenvonix.app.youhui.homepage.utils.NoticeView;
import com.fenvonix.app.youhui.newHome.entity.ActivityDateEntity;
import com.fenvonix.app.youhui.newHome.entity.BannerEntity;
import com.fenvonix.app.youhui.newHome.entity.ProductEntity;
import com.fenvonix.app.youhui.newHome.entity.TabHomeActivityEntity;
import com.fenvonix.app.youhui.newHome.entity.TabHomeEntity;
import com.fenvonix.app.youhui.newHome.page.ActivityListActivity;
import com.fenvonix.app.youhui.newHome.page.CategoryActivity;
import com.fenvonix.app.youhui.user.page.WebJsActivity;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.banner.GlideImageLoader;
import com.fenvonix.app.youhui.utils.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own banner click listener, so OnBannerClick reads the same bannerLists that convert
 * used to build the carousel images.
 */
public class TabHomeAdapter extends BaseMultiItemQuickAdapter<TabHomeEntity, BaseViewHolder> implements OnBannerListener {

    /**
     * Each list below is filled only by its setter and read during binding, so a row bound before
     * its setter runs shows an empty or default section.
     */
    private List<BannerEntity.ResponseDataBean.ListsBean> bannerLists = new ArrayList<>();
    private List<TabHomeActivityEntity.ResponseDataBean.MallNewBean> mallLists = new ArrayList<>();
    private List<TabHomeActivityEntity.ResponseDataBean.ExpressNewsBean> expressNewsBeanLists = new ArrayList<>();
    /**
     * While null, the type 4 row skips the pull-new image setup entirely, and cleanRV sets it back
     * to null.
     */
    private TabHomeActivityEntity.ResponseDataBean.PullNewActivityBean pullNewActivityBean = null;
    private List<TabHomeActivityEntity.ResponseDataBean.IndexActivityBean> newActivityLists = new ArrayList<>();
    /**
     * Unlike the other section lists this one is public, so code outside the adapter can read or
     * change it directly.
     */
    public List<ActivityDateEntity.ResponseDataBean.ListsBean> activityLists = new ArrayList<>();
    /**
     * Created once with the adapter and never replaced, which lets setProduct add data before row
     * 6 has ever been bound.
     */
    private RecommendedDailyAdapter recommendedDailyAdapter = new RecommendedDailyAdapter();

    /**
     * The numbers passed to addItemType are the same ones the switch in convert tests on
     * item.Type, so a row type added here also needs a case there.
     */
    public TabHomeAdapter(List<TabHomeEntity> data) {
        super(data);
        addItemType(1, R.layout.item_tab_home_banner);
        addItemType(2, R.layout.item_tab_home_entrance);
        addItemType(3, R.layout.item_tab_home_letters);
        addItemType(4, R.layout.item_tab_home_activity);
        addItemType(5, R.layout.item_tab_home_other_activity);
        addItemType(6, R.layout.item_tab_home_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabHomeEntity item) {
        // Every case builds its section only when its data is present. The setters refresh rows 0
        // to 4 in the order banner, entrance, letters, activity and other activity, so the data
        // list is expected to hold those types at those positions.
        switch (item.Type) {
            case 1:
                Banner banner = helper.getView(R.id.banner_tab_home);
                banner.setOnBannerListener(this);
                if (bannerLists.size() != 0) {
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
                    // Integer division runs before the multiply, so on a 1080 pixel wide screen
                    // this gives 1080 / 5 = 216, times 2 = 432 pixels, and on a 1078 pixel screen
                    // 215 * 2 = 430.
                    linearParams.height = GetData.getScreenWidth() / 5 * 2;
                    banner.setLayoutParams(linearParams);
                    List<String> images = new ArrayList<>();
                    // Images are added in bannerLists order, so the position given to
                    // OnBannerClick indexes the same entry in bannerLists.
                    for (int i = 0; i < bannerLists.size(); i++) {
                        images.add(bannerLists.get(i).getImage());
                    }
                    banner.setImages(images)
                            .setImageLoader(new GlideImageLoader())
                            .setOnBannerListener(this)
                            .start();
                }
                break;
            case 2:
                if (mallLists.size() != 0) {
                    MyRecyclerView rv = helper.getView(R.id.rv_tab_home_entrance);
                    // Lays out the entrances in a five column grid, and a new EntranceAdapter over
                    // mallLists is attached on each bind.
                    rv.setLayoutManager(MyUtil.getTableManager(mContext, 5));
                    EntranceAdapter entranceAdapter = new EntranceAdapter(mallLists);
                    rv.setAdapter(entranceAdapter);
                }
                break;
            case 3:
                if (expressNewsBeanLists.size() != 0) {
                    helper.getView(R.id.ll_tab_home_letters).setVisibility(View.VISIBLE);
                    // Registers the "more" text as a child view whose clicks go to the adapter's
                    // child click listener rather than being handled here.
                    helper.addOnClickListener(R.id.tv_tab_home_letters_more);
                    RelativeLayout rlLetters = helper.getView(R.id.rl_tab_home_letters);
                    rlLetters.setVisibility(View.VISIBLE);
                    NoticeView nv = helper.getView(R.id.nv_tab_home_letters);
                    List<String> notices = new ArrayList<>();
                    // Titles are added in list order, so the position handed to onNotieClick
                    // indexes the matching item in expressNewsBeanLists.
                    for (TabHomeActivityEntity.ResponseDataBean.ExpressNewsBean expressNewsItem : expressNewsBeanLists) {
                        notices.add(expressNewsItem.getTitle());
                    }
                    nv.addNotice(notices);
                    nv.startFlipping();
                    nv.setOnNoticeClickListener(new NoticeView.OnNoticeClickListener() {
                        @Override
                        public void onNotieClick(int position, String notice) {
                            Intent mIntent = new Intent(mContext, BulletinActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", expressNewsBeanLists.get(position).getApp_url());
                            mIntent.putExtra("bundle", bundle);
                            mContext.startActivity(mIntent);
                        }
                    });
                } else {
                    // With no news the whole letters block is hidden, so the ticker takes no
                    // space.
                    helper.getView(R.id.ll_tab_home_letters).setVisibility(View.GONE);
                }
                break;
            case 4:
                if (pullNewActivityBean != null) {
                    ImageView img = helper.getView(R.id.img_tab_home_activity);
                    img.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
                    // The same integer arithmetic as the banner gives 1080 / 15 = 72, times 4 =
                    // 288 pixels on a 1080 pixel wide screen.
                    linearParams.height = GetData.getScreenWidth() / 15 * 4;
                    img.setLayoutParams(linearParams);
                    GlideUtil.getIntance().loaderNoAll(mContext, img, pullNewActivityBean.getThumb());
                    // The listener reads pullNewActivityBean when the click happens, not when the
                    // row binds. The web page opens with type 0, the bean's title and its URL
                    // under "context".
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent mIntent = new Intent(mContext, WebJsActivity.class);
                            Bundle rookieBundle = new Bundle();
                            rookieBundle.putString("title", pullNewActivityBean.getTitle());
                            rookieBundle.putInt("type", 0);
                            rookieBundle.putString("context", pullNewActivityBean.getUrl());
                            mIntent.putExtra("bundle", rookieBundle);
                            mContext.startActivity(mIntent);
                        }
                    });
                }
                if (newActivityLists.size() != 0) {
                    MyRecyclerView actvitityRv = helper.getView(R.id.rv_tab_home_activity);
                    // Shows the activity entries in a two column grid, and a new adapter and click
                    // listener are attached on each bind.
                    actvitityRv.setLayoutManager(MyUtil.getTableManager(mContext, 2));
                    NewActivityAdapter newActivityAdapter = new NewActivityAdapter(newActivityLists);
                    actvitityRv.setAdapter(newActivityAdapter);
                    newActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            TabHomeActivityEntity.ResponseDataBean.IndexActivityBean item = (TabHomeActivityEntity.ResponseDataBean.IndexActivityBean) adapter.getItem(position);
                            // The action string picks the target. "hui_activity_list" opens an
                            // activity list, "senior_activity" opens a category page tagged
                            // "activity", and any other value opens the entry's URL in the web
                            // page.
                            if (item.getAction().equals("hui_activity_list")) {
                                Intent mIntent = new Intent(mContext, ActivityListActivity.class);
                                Bundle b = new Bundle();
                                // These keys and values are the same ones OnBannerClick sends for
                                // a banner whose action is "hui_activity_list", so both paths open
                                // the list page in the same way.
                                b.putString("categoryId", item.getParams().getActivity_id());
                                b.putString("imgUrl", item.getParams().getActivity_image());
                                b.putString("titleName", item.getParams().getActivity_title());
                                mIntent.putExtra("bundle", b);
                                mContext.startActivity(mIntent);
                            } else if (item.getAction().equals("senior_activity")) {
                                Intent mIntent = new Intent(mContext, CategoryActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("type", item.getParams().getType());
                                bundle.putString("categoryName", item.getParams().getTitle());
                                bundle.putString("tag", "activity");
                                mIntent.putExtra("bundle", bundle);
                                mContext.startActivity(mIntent);
                            } else {
                                Bundle b = new Bundle();
                                b.putString("context", item.getParams().getUrl());
                                b.putInt("type", 0);
                                b.putString("title", item.getParams().getTitle());
                                Intent mIntent = new Intent(mContext, WebJsActivity.class);
                                mIntent.putExtra("bundle", b);
                                mContext.startActivity(mIntent);
                            }
                        }
                    });
                }
                break;
            case 5:
                if (activityLists.size() != 0) {
                    MyRecyclerView otherActvitityRv = helper.getView(R.id.rv_tab_home_other_activity);
                    // Uses a vertical layout manager, so each other activity gets a full-width
                    // row.
                    otherActvitityRv.setLayoutManager(MyUtil.getVManager(mContext));
                    ActivityAdapter activityAdapter = new ActivityAdapter(activityLists);
                    otherActvitityRv.setAdapter(activityAdapter);
                    // The adapter gets activityLists through its constructor and again through
                    // setLists.
                    activityAdapter.setLists(activityLists);
                }
                break;
            case 6:
                MyRecyclerView rvProduct = helper.getView(R.id.rv_tab_home_product);
                rvProduct.setLayoutManager(MyUtil.getVManager(mContext));
                // recommendedDailyAdapter is made once with this adapter and reused on every bind,
                // so setProduct and cleanRV always act on the instance shown here.
                if (rvProduct.getAdapter() != recommendedDailyAdapter) {
                    // orientation 1: vertical divider
                    rvProduct.addItemDecoration(new RecycleViewDivider(mContext, 1, 2, mContext.getResources().getColor(R.color.lineColor)));
                    // Because this branch runs only when the view does not already hold the shared
                    // product adapter, the divider is added once per view, and rebinding the same
                    // view does not stack extra dividers.
                    rvProduct.setAdapter(recommendedDailyAdapter);
                }
                break;
        }
    }


    public void setBannerList(List<BannerEntity.ResponseDataBean.ListsBean> list) {
        bannerLists.addAll(list);
        // Refreshes position 0, the row expected to hold the type 1 banner section.
        refreshNotifyItemChanged(0);
    }

    public void setMallList(List<TabHomeActivityEntity.ResponseDataBean.MallNewBean> list) {
        mallLists.addAll(list);
        // Refreshes position 1, expected to be the type 2 entrance row.
        refreshNotifyItemChanged(1);
    }

    public void setNews(List<TabHomeActivityEntity.ResponseDataBean.ExpressNewsBean> list) {
        expressNewsBeanLists.addAll(list);
        // Refreshes position 2, expected to be the type 3 letters row, which is hidden while the
        // list is empty.
        refreshNotifyItemChanged(2);
    }

    public void setActivity(TabHomeActivityEntity.ResponseDataBean.PullNewActivityBean bean, List<TabHomeActivityEntity.ResponseDataBean.IndexActivityBean> list) {
        // Replaces the pull-new bean but appends the activity entries, and one refresh of position
        // 3 redraws both because type 4 draws them together.
        pullNewActivityBean = bean;
        newActivityLists.addAll(list);
        refreshNotifyItemChanged(3);
    }

    public void setActivityData(List<ActivityDateEntity.ResponseDataBean.ListsBean> list) {
        activityLists.addAll(list);
        // Refreshes position 4, expected to be the type 5 other activity row.
        refreshNotifyItemChanged(4);
    }

    /**
     * Works whether or not row type 6 has been bound yet. This method does not notify a row
     * itself; the product adapter handles its own updates.
     */
    public void setProduct(List<ProductEntity.ResponseDataBean.ListsBean> list) {
        // addData appends to the product adapter's current items, so successive pages build on
        // each other until cleanRV empties them.
        recommendedDailyAdapter.addData(list);
    }


    /**
     * This resets every section so that the setters can be called again without appending onto old
     * data. It does not notify the list, so rows redraw only when something triggers a rebind.
     */
    public void cleanRV() {
        bannerLists.clear();
        mallLists.clear();
        expressNewsBeanLists.clear();
        pullNewActivityBean = null;
        newActivityLists.clear();
        activityLists.clear();
        // Delegates the product reset to the shared product adapter, because this adapter keeps no
        // product list of its own.
        recommendedDailyAdapter.cleanRV();
    }

    @Override
    public void OnBannerClick(int position) {
        // position comes from the carousel, whose images were built in bannerLists order. Any
        // action other than the four handled here does nothing on click.
        if (bannerLists.get(position).getAction().equals("h5")) {
            Intent mIntent = new Intent(mContext, WebJsActivity.class);
            Bundle b = new Bundle();
            b.putInt("type", 0);
            b.putString("context", bannerLists.get(position).getParams().getUrl());
            b.putString("title", bannerLists.get(position).getParams().getTitle());
            mIntent.putExtra("bundle", b);
            mContext.startActivity(mIntent);
        } else if (bannerLists.get(position).getAction().equals("hui_detail")) {
            MyUtil.getInstence();
            // "1" is used together with product_id and "2" with unique_id below. Both are opened
            // with FLAG_ACTIVITY_CLEAR_TOP.
            MyUtil.openProductDetail(mContext, "1", bannerLists.get(position).getParams().getProduct_id(),
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (bannerLists.get(position).getAction().equals("you_detail")) {
            MyUtil.getInstence();
            MyUtil.openProductDetail(mContext, "2", bannerLists.get(position).getParams().getUnique_id(),
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (bannerLists.get(position).getAction().equals("hui_activity_list")) {
            // Sends the same bundle keys as the activity grid's "hui_activity_list" branch in
            // convert.
            Intent mIntent = new Intent(mContext, ActivityListActivity.class);
            Bundle b = new Bundle();
            b.putString("categoryId", bannerLists.get(position).getParams().getActivity_id());
            b.putString("imgUrl", bannerLists.get(position).getParams().getActivity_image());
            b.putString("titleName", bannerLists.get(position).getParams().getActivity_title());
            mIntent.putExtra("bundle", b);
            mContext.startActivity(mIntent);
        }
    }
}
