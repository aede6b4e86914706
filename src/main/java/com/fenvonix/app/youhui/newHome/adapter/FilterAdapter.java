/*
 * Builds the home feed as one RecyclerView with six row kinds, each Type from 1 to 6 tied to its
 * own layout. The TabHomeEntity items only pick the row kind: the content comes from lists and a
 * bean held in this adapter's fields, which the set methods append to before asking for a refresh.
 * Those methods refresh positions 0 to 4, one less than each type number, so the feed's items must
 * be ordered by type for the right row to redraw. Banner, entrance, news and activity rows build
 * their views or nested adapters from the fields on each bind. The product row instead shares one
 * RecommendedDailyAdapter that receives products directly.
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
import com.fenvonix.app.youhui.user.page.WebJsActivity;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.banner.GlideImageLoader;
import com.fenvonix.app.youhui.utils.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends BaseMultiItemQuickAdapter<TabHomeEntity, BaseViewHolder> implements OnBannerListener {


    public FilterAdapter(List<TabHomeEntity> data) {
        super(data);
        // These type numbers must match the values convert switches on in item.Type; a Type with
        // no registered layout has no case in convert either.
        addItemType(1, R.layout.item_tab_home_banner);
        addItemType(2, R.layout.item_tab_home_entrance);
        addItemType(3, R.layout.item_tab_home_letters);
        addItemType(4, R.layout.item_tab_home_activity);
        addItemType(5, R.layout.item_tab_home_other_activity);
        addItemType(6, R.layout.item_tab_home_product);
    }




    /**
     * Row content lives in these fields rather than in the feed items, so a row shows whatever the
     * fields hold at its latest bind.
     */
    private List<BannerEntity.ResponseDataBean.ListsBean> bannerLists=new ArrayList<>();
    private List<TabHomeActivityEntity.ResponseDataBean.MallNewBean> mallLists=new ArrayList<>();
    private List<TabHomeActivityEntity.ResponseDataBean.ExpressNewsBean> expressNewsBeanLists=new ArrayList<>();
    private TabHomeActivityEntity.ResponseDataBean.PullNewActivityBean pullNewActivityBean=null;
    private List<TabHomeActivityEntity.ResponseDataBean.IndexActivityBean> newActivityLists=new ArrayList<>();
    public List<ActivityDateEntity.ResponseDataBean.ListsBean> activityLists=new ArrayList<>();
    /**
     * The one nested adapter for the product row; it is kept for the adapter's lifetime so product
     * data survives rebinds of that row.
     */
    private RecommendedDailyAdapter recommendedDailyAdapter=new RecommendedDailyAdapter();



    @Override
    protected void convert(BaseViewHolder helper, TabHomeEntity item) {

        // Rows whose data is empty are left untouched, except the news row, which is hidden, and
        // the product row, which is always set up.
        switch (item.Type){
            case 1:
                Banner banner=helper.getView(R.id.banner_tab_home);
                banner.setOnBannerListener(this);
                if (bannerLists.size()!=0) {
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
                    // Integer division runs before the multiply, so a 1080-pixel screen gives
                    // 1080/5*2 = 432, and 1079 gives 215*2 = 430.
                    linearParams.height = GetData.getScreenWidth() / 5 * 2;
                    banner.setLayoutParams(linearParams);
                    List<String> images=new ArrayList<>();
                    // The image URLs keep bannerLists order, so the position OnBannerClick
                    // receives indexes the matching banner entry.
                    for (int i=0;i<bannerLists.size();i++){
                        images.add(bannerLists.get(i).getImage());
                    }
                    banner.setImages(images).setImageLoader(new GlideImageLoader()).setOnBannerListener(this).start();
                }
                break;
            case 2:
                if (mallLists.size()!=0) {
                    MyRecyclerView rv = helper.getView(R.id.rv_tab_home_entrance);
                    // Grid manager from MyUtil, called here with 5 and with 2 for the activity
                    // grid further down.
                    rv.setLayoutManager(MyUtil.getTableManager(mContext, 5));
                    // Each bind of this row builds a new EntranceAdapter over the mallLists field
                    // and replaces the one set before.
                    EntranceAdapter entranceAdapter = new EntranceAdapter(mallLists);
                    rv.setAdapter(entranceAdapter);
                    entranceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            IHDUtils.showMessage(mallLists.get(position).getName());

                        }
                    });
                }
                break;
            case 3:
                if (!(expressNewsBeanLists.size()==0)) {
                    // The container is made visible again here because an earlier bind with no
                    // news may have set it to GONE, and recycled views keep that state.
                    helper.getView(R.id.ll_tab_home_letters).setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.tv_tab_home_letters_more);
                    RelativeLayout rlLetters = helper.getView(R.id.rl_tab_home_letters);
                    rlLetters.setVisibility(View.VISIBLE);
                    NoticeView nv = helper.getView(R.id.nv_tab_home_letters);
                    List<String> notices = new ArrayList<>();
                    // Titles keep expressNewsBeanLists order, so the click position maps back to
                    // the same news entry.
                    for (TabHomeActivityEntity.ResponseDataBean.ExpressNewsBean expressNewsItem : expressNewsBeanLists) {
                        notices.add(expressNewsItem.getTitle());
                    }
                    nv.addNotice(notices);
                    nv.startFlipping();
                    nv.setOnNoticeClickListener(new NoticeView.OnNoticeClickListener() {
                        @Override
                        public void onNotieClick(int position, String notice) {
                            // cleanRV empties this list without redrawing the row, so the flipper
                            // can still report a position past the end; this check returns instead
                            // of indexing out of range.
                            if (position >= expressNewsBeanLists.size()) {
                                return;
                            }
                            Intent mIntent = new Intent(mContext, BulletinActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", expressNewsBeanLists.get(position).getApp_url());
                            mIntent.putExtra("bundle", bundle);
                            mContext.startActivity(mIntent);
                        }
                    });
                } else {
                    helper.getView(R.id.ll_tab_home_letters).setVisibility(View.GONE);
                }
                break;
            case 4:
                // The pull-new image and the activity grid below are handled separately, so either
                // can show while the other has no data.
                if (pullNewActivityBean!=null){
                    ImageView img=helper.getView(R.id.img_tab_home_activity);
                    GlideUtil.getIntance().loaderImg(mContext,img,pullNewActivityBean.getThumb());
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams)img.getLayoutParams();
                    // Same integer order as the banner: 1080/15 = 72, times 4 gives 288 pixels.
                    linearParams.height= GetData.getScreenWidth()/15*4;
                    img.setLayoutParams(linearParams);
                    GlideUtil.getIntance().loaderImg(mContext,img, pullNewActivityBean.getThumb());
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click reads pullNewActivityBean when the tap happens, not when
                            // the row was bound, so a later setActivity changes where the tap
                            // leads.
                            Intent mIntent=new Intent(mContext,WebJsActivity.class);
                            Bundle rookieBundle=new Bundle();
                            rookieBundle.putString("title",pullNewActivityBean.getTitle());
                            rookieBundle.putInt("type",0);
                            rookieBundle.putString("context",pullNewActivityBean.getUrl());
                            mIntent.putExtra("bundle",rookieBundle);
                            mContext.startActivity(mIntent);
                        }
                    });
                }
                if (newActivityLists.size()!=0){
                    MyRecyclerView actvitityRv=helper.getView(R.id.rv_tab_home_activity);
                    actvitityRv.setLayoutManager(MyUtil.getTableManager(mContext,2));
                    NewActivityAdapter newActivityAdapter=new NewActivityAdapter(newActivityLists);
                    actvitityRv.setAdapter(newActivityAdapter);
                    newActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Only "hui_activity_list" opens the list screen; every other action,
                            // including unknown ones, opens the item's URL in WebJsActivity.
                            TabHomeActivityEntity.ResponseDataBean.IndexActivityBean item= (TabHomeActivityEntity.ResponseDataBean.IndexActivityBean) adapter.getItem(position);
                            if (item.getAction().equals("hui_activity_list")){
                                Intent mIntent=new Intent(mContext,ActivityListActivity.class);
                                Bundle b=new Bundle();
                                b.putString("categoryId",item.getParams().getActivity_id());
                                b.putString("imgUrl",item.getParams().getActivity_image());
                                b.putString("titleName",item.getParams().getActivity_title());
                                mIntent.putExtra("bundle",b);
                                mContext.startActivity(mIntent);
                            }else{
                                Bundle b=new Bundle();
                                b.putString("context",item.getParams().getUrl());
                                b.putInt("type",0);
                                b.putString("title",item.getParams().getTitle());
                                Intent mIntent=new Intent(mContext,WebJsActivity.class);
                                mIntent.putExtra("bundle",b);
                                mContext.startActivity(mIntent);
                            }
                        }
                    });

                }
                break;
            case 5:
                if (activityLists.size()!=0){
                    MyRecyclerView otherActvitityRv=helper.getView(R.id.rv_tab_home_other_activity);
                    // A vertical manager from MyUtil, the same kind the product row uses.
                    otherActvitityRv.setLayoutManager(MyUtil.getVManager(mContext));
                    ActivityAdapter activityAdapter=new ActivityAdapter(activityLists);
                    otherActvitityRv.setAdapter(activityAdapter);
                    activityAdapter.setLists(activityLists);
                }
                break;
            case 6:
                // Unlike the other rows, this one is built even with no data. The nested adapter is
                // created once with this adapter and reused on every bind.
                MyRecyclerView rvProduct=helper.getView(R.id.rv_tab_home_product);
                // The identity check runs the setup only on the first bind of a given view;
                // addItemDecoration adds a divider each time it is called, so without the check
                // every rebind would stack another divider.
                if (rvProduct.getAdapter()!=recommendedDailyAdapter) {
                    rvProduct.setLayoutManager(MyUtil.getVManager(mContext));
                    rvProduct.addItemDecoration(new RecycleViewDivider(mContext,
                            1,
                            2,
                            mContext.getResources().getColor(R.color.lineColor)));
                    // setProduct and cleanRV work on this field whether or not the product row has
                    // been bound yet.
                    rvProduct.setAdapter(recommendedDailyAdapter);
                }
                break;
        }

    }

    /**
     * Each set method appends with addAll rather than replacing, so calling it twice without
     * cleanRV shows the entries twice; the refreshed position is the row's type minus one, here
     * banner type 1 at position 0.
     */
    public void setBannerList(List<BannerEntity.ResponseDataBean.ListsBean> list){
        bannerLists.addAll(list);
        refreshNotifyItemChanged(0);
    }
    public void setMallList(List<TabHomeActivityEntity.ResponseDataBean.MallNewBean> list){
        mallLists.addAll(list);
        refreshNotifyItemChanged(1);
    }
    public void setNews(List<TabHomeActivityEntity.ResponseDataBean.ExpressNewsBean> list){
        expressNewsBeanLists.addAll(list);
        refreshNotifyItemChanged(2);
    }
    /**
     * The bean is replaced but the list is appended, so a second call keeps old activities and
     * shows only the newest pull-new bean.
     */
    public void setActivity(TabHomeActivityEntity.ResponseDataBean.PullNewActivityBean bean,List<TabHomeActivityEntity.ResponseDataBean.IndexActivityBean> list){
        pullNewActivityBean=bean;
        newActivityLists.addAll(list);
        refreshNotifyItemChanged(3);
    }
    public void setActivityData(List<ActivityDateEntity.ResponseDataBean.ListsBean> list){
        activityLists.addAll(list);
        refreshNotifyItemChanged(4);

    }

    /**
     * Products go straight into the shared nested adapter, so this is the only setter that asks
     * for no outer row refresh.
     */
    public void setProduct(List<ProductEntity.ResponseDataBean.ListsBean> list){
        recommendedDailyAdapter.addData(list);
    }

    /**
     * Clears every field and the nested product adapter but requests no outer refresh, so rows 1
     * to 5 keep their drawn content until a later setter redraws them.
     */
    public void cleanRV(){
        bannerLists.clear();
        mallLists.clear();;
        expressNewsBeanLists.clear();;
        pullNewActivityBean=null;
        newActivityLists.clear();;
        activityLists.clear();;
        recommendedDailyAdapter.cleanRV();
    }

    @Override
    public void OnBannerClick(int position) {
        // Banner actions other than the four handled here do nothing on click.
        if (bannerLists.get(position).getAction()
                .equals("h5")){//跳转h5
            Intent mIntent = new Intent(mContext, WebJsActivity.class);
            Bundle b = new Bundle();
            b.putInt("type", 0);
            b.putString("context", bannerLists.get(position).getParams().getUrl());
            b.putString("title", bannerLists.get(position).getParams().getTitle());
            mIntent.putExtra("bundle", b);
            mContext.startActivity(mIntent);
        }else if (bannerLists.get(position).getAction()
                .equals("hui_detail")){//优惠活动产品详情
            // The two product-detail branches differ only in the first argument, "1" here and "2"
            // below, and both pass FLAG_ACTIVITY_CLEAR_TOP, which removes activities stacked above
            // an existing instance of the target in the task.
            MyUtil.getInstence().openProductDetail(mContext,"1",
                    bannerLists.get(position).getParams().getProduct_id(),       Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else if (bannerLists.get(position).getAction()
                .equals("you_detail")){//购后省产品详情
            MyUtil.getInstence().openProductDetail(mContext,"2",
                    bannerLists.get(position).getParams().getProduct_id(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else if(bannerLists.get(position).getAction()
                .equals("hui_activity_list")){//活动列表
            // Uses the same three bundle keys as the other ActivityListActivity launches, filled
            // from the banner's params.
            Intent mIntent=new Intent(mContext,ActivityListActivity.class);
            Bundle b=new Bundle();
            b.putString("categoryId",bannerLists.get(position).getParams().getActivity_id());
            b.putString("imgUrl",bannerLists.get(position).getParams().getActivity_image());
            b.putString("titleName",bannerLists.get(position).getParams().getActivity_title());
            mIntent.putExtra("bundle",b);
            mContext.startActivity(mIntent);
        }
    }
}
