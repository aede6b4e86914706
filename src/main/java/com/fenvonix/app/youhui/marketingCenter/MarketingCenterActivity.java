/*
 * Shows the marketing center screen. initView binds the views and wires two labels to open the
 * inventory and sales-record screens, then starts two independent requests.
 * MarketingCenterPresenter fills the level, cumulative amount and sales labels through getData.
 * GetBannerPresenter delivers the banner entries for "salescenter_index" through getBanner. Those
 * entries are kept in lists so that a click position can be mapped back to its entry, and entries
 * whose action is "h5" open WebJsActivity.
 */
package com.fenvonix.app.youhui.marketingCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.utils.banner.Banner;
import com.fenvonix.app.youhui.newHome.entity.BannerEntity;
import com.fenvonix.app.youhui.newHome.presenter.GetBannerPresenter;
import com.fenvonix.app.youhui.newHome.view.GetBannerView;
import com.fenvonix.app.youhui.user.page.WebJsActivity;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.banner.GlideImageLoader;
import com.fenvonix.app.youhui.utils.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MarketingCenterActivity extends BaseActivity implements MarketingCenterView, GetBannerView, OnBannerListener {
    TextView tvLevel;
    TextView tvConsumption;
    TextView tvNum;
    TextView tvMyInventory;
    TextView tvSalesRecord;
    Banner banner;

    private MarketingCenterPresenter presenter;
    private GetBannerPresenter getBannerPresenter;
    /**
     * Holds the banner entries in the same order as the images handed to the banner, so
     * OnBannerClick can index it by position.
     */
    List<BannerEntity.ResponseDataBean.ListsBean> lists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketing_center;
    }

    @Override
    public void initView() {
        setTitle("营销中心");
        presenter = new MarketingCenterPresenter(this);
        getBannerPresenter = new GetBannerPresenter(this);
        banner = (Banner) getId(R.id.banner_marketing_center);
        tvLevel = (TextView) getId(R.id.tv_marketing_center_level);
        tvConsumption = (TextView) getId(R.id.tv_marketing_center_consumption);
        tvNum = (TextView) getId(R.id.tv_marketing_center_num);
        tvMyInventory = (TextView) getId(R.id.tv_marketing_center_my_inventory);
        tvSalesRecord = (TextView) getId(R.id.tv_marketing_center_sales_record);

        tvMyInventory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentJump(getCurrentActivity(), MyInventoryActivity.class, null);
            }
        });
        tvSalesRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentJump(getCurrentActivity(), SalesRecordActivity.class, null);
            }
        });
        // Both requests start only after every view field is assigned, because their callbacks
        // write to those fields.
        presenter.getData();
        getBannerPresenter.getBanner("salescenter_index");

    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void getData(MarketingCenterEntity entity) {
        // Each label is a fixed prefix followed by server-supplied text. The amounts arrive
        // already formatted as text, so nothing is computed here.
        tvLevel.setText("我的级别：" + entity.getResponse_data().getMy_agent_level_name());
        tvConsumption.setText("累计金额：" + entity.getResponse_data().getTotal_consumer_amount_text());
        tvNum.setText("电视销量：" + entity.getResponse_data().getAlready_buy_amount_text());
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
    public void getBanner(List<BannerEntity.ResponseDataBean.ListsBean> bannerList) {
        // The click listener is set even for an empty list. In that case the banner keeps its
        // layout height and is never started.
        banner.setOnBannerListener(this);
        if (bannerList.size() != 0) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
            // The height is two fifths of the screen width, and the division happens first: a
            // width of 1080 gives 1080/5*2 = 432, and 1081 also gives 432.
            linearParams.height = (GetData.getScreenWidth() / 5 * 2);
            banner.setLayoutParams(linearParams);
            List<String> images = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                images.add(bannerList.get(i).getImage());
            }
            banner.setImages(images).setImageLoader(new GlideImageLoader()).setOnBannerListener(this).start();
        }
        // Entries are appended after any already held, so after a single callback position i in
        // lists matches image i.
        lists.addAll(bannerList);
    }

    @Override
    public void OnBannerClick(int position) {
        // Only the "h5" action is handled, and other actions do nothing. The entry's URL and title
        // are passed as extras to WebJsActivity, with type 0.
        if (lists.get(position).getAction().equals("h5")) {
            Bundle b = new Bundle();
            b.putInt("type", 0);
            b.putString("context", lists.get(position).getParams().getUrl());
            b.putString("title", lists.get(position).getParams().getTitle());
            intentJump(getCurrentActivity(), WebJsActivity.class, b);
        }
    }
}
