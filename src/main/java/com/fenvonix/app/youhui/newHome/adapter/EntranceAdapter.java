/*
 * Turns each entrance entry into a tile with its name and thumbnail, and decides on tap where it
 * leads. The tap handler stops with a login prompt when the entry needs login and no token is
 * stored; otherwise it switches on the entry's action string to start a screen. The "mall" action
 * works in two steps: it asks MallPresenter for the single mall, and the presenter answers through
 * the MallView callback getSingleMall, which opens the web page.
 */
package com.fenvonix.app.youhui.newHome.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.mall.entity.GetSingleMallEntity;
import com.fenvonix.app.youhui.mall.entity.MallEntity;
import com.fenvonix.app.youhui.mall.page.MallActivity;
import com.fenvonix.app.youhui.mall.page.WebActivity;
import com.fenvonix.app.youhui.mall.presenter.MallPresenter;
import com.fenvonix.app.youhui.mall.view.MallView;
import com.fenvonix.app.youhui.newHome.entity.TabHomeActivityEntity;
import com.fenvonix.app.youhui.newHome.page.ActivityListActivity;
import com.fenvonix.app.youhui.newHome.page.NewYouActivity;
import com.fenvonix.app.youhui.user.page.WebJsActivity;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.utils.dialogUtils.IsLoginUtil;

import java.util.List;

/**
 * Acts as its own MallView, so the presenter's results come back into this adapter, which starts
 * the next screen from the adapter's context.
 */
public class EntranceAdapter extends BaseQuickAdapter<TabHomeActivityEntity.ResponseDataBean.MallNewBean, BaseViewHolder> implements MallView {



    /**
     * One presenter per adapter instance; FilterAdapter builds a new EntranceAdapter on every bind
     * of the entrance row, so each of those binds also creates a fresh presenter.
     */
    private MallPresenter mallPresenter=new MallPresenter(this);



    public EntranceAdapter(List<TabHomeActivityEntity.ResponseDataBean.MallNewBean> data) {
        // Every tile uses the same item layout; the click handling below is attached to that
        // layout's root view.
        super(R.layout.item_tab_home_entrance_item, data);
    }
    @Override
    protected void convert(final BaseViewHolder helper, final TabHomeActivityEntity.ResponseDataBean.MallNewBean item) {
        helper.setText(R.id.tv_tab_home_entrance_item,item.getName());
        GlideUtil.getIntance().loaderNoBg(mContext,(ImageView)helper.getView(R.id.img_tab_home_entrance_item),item.getThumb());
        helper.addOnClickListener(R.id.rl_tab_home_entrance_item);
        helper.getView(R.id.rl_tab_home_entrance_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An is_need_login value of 1 together with an empty stored token shows the login
                // dialog and ends the tap before any navigation; any other flag value skips this
                // check.
                if (item.getIs_need_login()==1&&SharedPreferencesUtil.getToken().equals("")){
                    IsLoginUtil log=new IsLoginUtil();
                    log.showDialog(mContext,"您还未登录账号,是否登录?");
                    return;
                }
                // Action strings with no matching case do nothing, so an unknown action from the
                // server leaves the tap without effect.
                switch (item.getAction()){
                    case "mall":
                        // The mall is not opened here; only its id is passed on, and the screen
                        // opens later in getSingleMall.
                        getSingleMallData(item.getParams().getMall_id());
                        break;
                    case "taobao":
                        Intent inten_you=new Intent(mContext,NewYouActivity.class);
                        mContext.startActivity(inten_you);
                        break;
                    case "category":
                        // Starts no activity; it calls into the running MainActivity through its
                        // static getInstance.
                        MainActivity.getInstance().selCategory();

                        break;
                    case "hui_activity_list":
                        Intent mIntent=new Intent(mContext,ActivityListActivity.class);
                        Bundle b=new Bundle();
                        // These three bundle keys are the same ones FilterAdapter sends to
                        // ActivityListActivity, so all entry points fill the list screen alike.
                        b.putString("categoryId",item.getParams().getActivity_id());
                        b.putString("imgUrl",item.getParams().getActivity_image());
                        b.putString("titleName",item.getParams().getActivity_title());
                        mIntent.putExtra("bundle",b);
                        mContext.startActivity(mIntent);
                        break;
                    case "h5":
                        Intent mIntentUrl=new Intent(mContext,WebJsActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("title",item.getName());
                        // The URL goes under the key "context" with type 0, matching the other
                        // WebJsActivity launches in this package.
                        bundle.putInt("type",0);
                        bundle.putString("context",item.getParams().getUrl());
                        mIntentUrl.putExtra("bundle",bundle);
                        mContext.startActivity(mIntentUrl);
                        break;
                    case "more":
                        Intent mallIntent=new Intent(mContext,MallActivity.class);
                        mContext.startActivity(mallIntent);
                        break;
                }
            }
        });

    }
    @Override
    public void getData(List<MallEntity.ResponseDataBean.ListsBean> list) {

    }

    /**
     * Checks the token again whatever is_need_login says, so mall entries always need login even
     * when the flag is 0.
     */
    private void getSingleMallData(final String id){
        if (SharedPreferencesUtil.getToken().equals("")){
            IsLoginUtil log=new IsLoginUtil();
            log.showDialog(mContext,"您还未登录账号,是否登录?");
            return;
        }
        // Nothing is returned here; the outcome reaches this adapter through the MallView methods
        // it implements.
        mallPresenter.getSingleMall(id);
    }

    @Override
    public void getSingleMall(GetSingleMallEntity.ResponseDataBean bean) {

        // The mall name fills both "title" and "name", the mall's title becomes the button label,
        // and status is fixed at 1 for every launch from this adapter.
        Intent intent=new Intent(mContext,WebActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("title", bean.getName());
        bundle.putString("url",bean.getUrl());
        bundle.putString("thumb",bean.getThumb());
        bundle.putString("name",bean.getName());
        bundle.putString("btnName",bean.getTitle());
        bundle.putInt("status",1);
        bundle.putString("mallId",bean.getMall_id());
        intent.putExtra("bundle",bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void netError(String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
