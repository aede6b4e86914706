/*
 * Shows the physical-store screen, whose content depends on whether the user's store is open.
 * initView creates the two presenters and asks whether the store is open. The answer comes back
 * through isOpen, which either fills a grid of entry tiles and requests banners, or hides that
 * area and loads an introduction page into the WebView. getBanner shows the banner images and
 * appends the entries to the lists field, which OnBannerClick reads by position to open web links.
 */
package com.fenvonix.app.youhui.physicalStore.page;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.durian.newUtils.control.MyGridView;
import com.fenvonix.app.youhui.utils.banner.Banner;
import com.fenvonix.app.youhui.newHome.entity.BannerEntity;
import com.fenvonix.app.youhui.newHome.presenter.GetBannerPresenter;
import com.fenvonix.app.youhui.newHome.view.GetBannerView;
import com.fenvonix.app.youhui.physicalStore.entity.StoreIsOpenEntity;
import com.fenvonix.app.youhui.physicalStore.presenter.PhysicalStorePresenter;
import com.fenvonix.app.youhui.physicalStore.view.PhysicalStoreView;
import com.fenvonix.app.youhui.user.page.WebJsActivity;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.banner.GlideImageLoader;
import com.fenvonix.app.youhui.utils.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhysicalStoreActivity extends BaseActivity implements PhysicalStoreView, GetBannerView, OnBannerListener {
    private PhysicalStorePresenter physicalStorePresenter;
    private GetBannerPresenter getBannerPresenter;
    private WebView wb;
    private LinearLayout ll;
    private MyGridView gv;
    /**
     * Labels and icons are paired by index; getData reads names[i] for every index of the image
     * array, so labelStr must be at least as long as labelImg.
     */
    private String[] labelStr = new String[]{"进货", "功能开发中"};
    private int[] labelImg = new int[]{R.mipmap.physical_store_stock, R.mipmap.physical_store_exploit};
    private Banner banner;
    /**
     * Banner entries in the order their images were handed to the banner, so a clicked page
     * position indexes the matching entry here.
     */
    List<BannerEntity.ResponseDataBean.ListsBean> lists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_physical_store;
    }

    @Override
    public void initView() {
        physicalStorePresenter = new PhysicalStorePresenter(this);
        getBannerPresenter=new GetBannerPresenter(this);
        physicalStorePresenter.isOpen();
        wb = (WebView) getId(R.id.wv_physical_store);
        ll = (LinearLayout) getId(R.id.ll_physical_store);
        gv = (MyGridView) getId(R.id.gv_physical_store);
        banner = (Banner) getId(R.id.banner_physical_store);
        MyUtil.setWeb(wb);

    }

    /**
     * Builds one map per tile with the keys "image" and "text", which must match the from array in
     * isOpen. Two icons and two labels give two maps, in the same order as the arrays.
     */
    public List<Map<String, Object>> getData(int[] imgs, String[] names) {
        List<Map<String, Object>> data_list = new ArrayList<>();
        for (int i = 0; i < imgs.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", imgs[i]);
            map.put("text", names[i]);
            data_list.add(map);
        }
        return data_list;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void netError(String error) {
        IHDUtils.showMessage(error);
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void isOpen(StoreIsOpenEntity storeIsOpenEntity) {
        // A value of 1 shows the tile grid and 2 shows the introduction page; any other value
        // leaves the screen unchanged.
        if (storeIsOpenEntity.getResponse_data().getIs_open() == 1) {
            //1已开通2未开通
            setTitle("实体店");
            ll.setVisibility(View.VISIBLE);
            //声明将要显示的ListItem中的属性
            String[] from = new String[]{"image", "text"};

            //声明与视图元素对应的ID
            int[] to = new int[]{R.id.img_item_physical_store, R.id.tv_item_physical_store};

            // SimpleAdapter binds each map's "image" value to the ImageView id and its "text"
            // value to the TextView id at the same index in to.
            SimpleAdapter mAdapter = new SimpleAdapter(this, getData(labelImg, labelStr), R.layout.item_physical_store, from, to);
            gv.setAdapter(mAdapter);
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the first tile has an action; taps on the second tile are ignored.
                    if (position == 0) {
                        intentJump(getCurrentActivity(), StockActivity.class, null);
                    }
                }
            });
            // Banners are requested only for an open store.
            getBannerPresenter.getBanner("shop_index");

        } else if (storeIsOpenEntity.getResponse_data().getIs_open() == 2) {
            setTitle("实体店开通");
            ll.setVisibility(View.GONE);
            // The introduction URL comes from the same response that reported the store as not
            // open.
            wb.loadUrl(storeIsOpenEntity.getResponse_data().getAbout_uri());
        }
    }

    @Override
    public void getBanner(List<BannerEntity.ResponseDataBean.ListsBean> lists) {
        banner.setOnBannerListener(this);
        // With an empty list the banner keeps its layout height and is never started.
        if (lists.size() != 0) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
            // Height is two fifths of the screen width using integer division; a width of 1080
            // gives 1080 / 5 = 216, then 216 * 2 = 432 pixels.
            linearParams.height = GetData.getScreenWidth() / 5 * 2;
            banner.setLayoutParams(linearParams);
            List<String> images = new ArrayList<>();
            for (int i = 0; i < lists.size(); i++) {
                images.add(lists.get(i).getImage());
            }
            banner.setImages(images)
                    .setImageLoader(new GlideImageLoader())
                    .setOnBannerListener(this)
                    .start();
        }
        // Appends to the field, not the parameter of the same name, so click positions can be
        // resolved later.
        this.lists.addAll(lists);
    }

    @Override
    public void OnBannerClick(int position) {
        // Only entries whose action is "h5" open a page; the URL and title are passed to
        // WebJsActivity with a type of 0.
        if (lists.get(position).getAction().equals("h5")) {
            Bundle b = new Bundle();
            b.putInt("type", 0);
            b.putString("context", lists.get(position).getParams().getUrl());
            b.putString("title", lists.get(position).getParams().getTitle());
            intentJump(getCurrentActivity(), WebJsActivity.class, b);
        }
    }
}
