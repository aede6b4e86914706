/*
 * Shows a news screen with a banner carousel one third of the screen high above a list of
 * articles. initView starts two separate loads: an OkGo request for type 2 banners that feeds
 * advert, and ArticlePresenter.getArticleList(3, 1, 20), whose result reaches getArticleList and
 * replaces the list adapter. Banner taps open either a web page or a product detail depending on
 * module_id. Article taps open BulletinActivity with the article's app url, and the cart icon only
 * shows a toast.
 */
package com.fenvonix.app.youhui.homepage.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.homepage.entity.ArticleListBean;
import com.fenvonix.app.youhui.homepage.entity.TeJiaBean;
import com.fenvonix.app.youhui.homepage.presenter.ArticlePresenter;
import com.fenvonix.app.youhui.homepage.view.ArticleView;
import com.fenvonix.app.youhui.user.page.WebJsActivity;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.ListViewForScrollView;
import com.fenvonix.app.youhui.utils.banner.Banner;
import com.fenvonix.app.youhui.utils.banner.GlideImageLoader;
import com.fenvonix.app.youhui.utils.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class Newspaper extends BaseActivity implements OnBannerListener, ArticleView {

    private ArticlePresenter presenter;
    private List<ArticleListBean.ResponseDataBean.ListsBean> mDatas = new ArrayList<>();
    private int mLoadCount = 0;

    /**
     * Banner records kept after a successful fetch so OnBannerClick can map a tapped position back
     * to its record; null until then.
     */
    List<TeJiaBean.Response_data.Lists> data_banner;
    Banner you_banner;
    KuaiListAdapter adapter;
    ListViewForScrollView kuaibao_listView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kuaibao;
    }

    /*
     * 广告图片的获取
     */
    private void getBanner() {
        OkGo.<String>post(BlueCall.get_banner)
                .params("type", 2)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        TeJiaBean info = JSON.parseObject(response.body(), TeJiaBean.class);
                        // A null error_code means success; error responses and network failures
                        // leave the banner unstarted.
                        if (info.getError_code() == null) {
                            data_banner = info.getResponse_data().getLists();
                            advert(data_banner);

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }
                });
    }

    //轮播图片的方法
    private void advert(List<TeJiaBean.Response_data.Lists> data) {

        // An empty list leaves the banner unstarted; otherwise one image url per record is
        // collected in order, so banner positions match indexes in data_banner.
        if (data.size() > 0) {
            List<String> images = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                images.add(data.get(i).getImage());
            }

            you_banner.setImages(images)
                    .setImageLoader(new GlideImageLoader())
                    .setOnBannerListener(this)
                    .start();

        }
    }

    @Override
    public void initView() {
        isShowTitle(false);
        setTitle("优汇快报");
        you_banner = (Banner) findViewById(R.id.you_banner);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) you_banner.getLayoutParams();
        // A third of the screen height, e.g. 1920 px gives 640 px.
        linearParams.height = IHDUtils.getScreenHeight(this) / 3;
        you_banner.setLayoutParams(linearParams);

        kuaibao_listView = (ListViewForScrollView) findViewById(R.id.kuaibao_listView);

        /*
        跳购物车
         */
        ImageView kuaibao_ima_shapcat = (ImageView) findViewById(R.id.kuaibao_ima_shapcat);
        kuaibao_ima_shapcat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IHDUtils.showMessage("跳购物车");
            }
        });

        //获取banner图片的方法
        getBanner();
        monitor();
        presenter = new ArticlePresenter(this);
        presenter.getArticleList(3, 1, 20);
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        // Unchecked cast of this to whatever BaseActivity subtype the caller expects; the banner
        // click uses it for intentJump.
        return (T) this;
    }

    private void monitor() {
        kuaibao_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from mDatas, which getArticleList set to the same list the adapter shows,
                // so positions line up.
                ArticleListBean.ResponseDataBean.ListsBean bean = mDatas.get(position);
                Intent mIntent = new Intent(Newspaper.this, BulletinActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", bean.getApp_url());
                mIntent.putExtra("bundle", bundle);
                startActivity(mIntent);
            }
        });
    }

    @Override
    public void OnBannerClick(int position) {
        if (data_banner != null) {
            // Module id "3" opens the content url in WebJsActivity with the banner title; any
            // other module opens a product detail of type "1".
            if (data_banner.get(position).getModule_id().equals("3")) { //module_id   3为文章
                Bundle ttis = new Bundle();
                ttis.putInt("type", 0);
                ttis.putString("context", data_banner.get(position).getContent_url());
                ttis.putString("title", data_banner.get(position).getTitle());
                intentJump(getCurrentActivity(), WebJsActivity.class, ttis);
            }
            else {
                // A missing, empty or "0" product id means the banner has no target, so the tap is
                // ignored.
                if (data_banner.get(position).getProduct_id() == null
                            || data_banner.get(position).getProduct_id().equals("")
                            || data_banner.get(position).getProduct_id().equals("0")) {
                        return;

                    }
                    MyUtil.getInstence().openProductDetail(this,
                            "1",
                            data_banner.get(position).getProduct_id(),
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);

            }
        }
    }

    /**
     * Network errors and progress show or hide calls are ignored here; no indicator appears.
     */
    @Override
    public void netError(String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getArticleList(ArticleListBean bean) {
        // Replaces mDatas and builds a new adapter over it rather than appending, so each call
        // shows only this response's rows.
        mDatas = bean.getResponse_data().getLists();
        adapter = new KuaiListAdapter(this, mDatas);
        kuaibao_listView.setAdapter(adapter);
    }

    /**
     * Plain adapter over a fixed list; every row reports id 0, so clicks find rows by position.
     */
    public class KuaiListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context mContext;
        private List<ArticleListBean.ResponseDataBean.ListsBean> lists;

        public KuaiListAdapter(Context context, List<ArticleListBean.ResponseDataBean.ListsBean> lists) {
            this.lists = lists;
            mContext = context;
        }

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int i) {
            return lists.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderKuai holder;
            // New rows inflate item_kuaibao and cache their views in the tag, while recycled rows
            // reuse them. Title, summary and image are set again each time.
            if (convertView == null) {
                holder = new ViewHolderKuai();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_kuaibao, null);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_kuaibao_title);
                holder.tvContext = (TextView) convertView.findViewById(R.id.tv_item_kuaibao_context);
                holder.imgIcon = (ImageView) convertView.findViewById(R.id.img_item_kuaibao_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderKuai) convertView.getTag();
            }
            holder.tvTitle.setText(lists.get(position).getTitle());
            holder.tvContext.setText(lists.get(position).getSmall_content());
            GlideUtil.getIntance().loaderImg(mContext, holder.imgIcon, lists.get(position).getImage());
            return convertView;
        }
    }

    private static class ViewHolderKuai {
        TextView tvTitle;
        TextView tvContext;
        ImageView imgIcon;
    }


    public void back(View v) {
        finish();
    }

}
