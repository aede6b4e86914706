/*
 * Shows a paged, pull-to-refresh list of stock products for one category id and lets the user add
 * items to the cart with a flying-image animation. init builds both presenters and all views, so
 * it has to run before getData or any callback. StockProductListsPresenter answers each getData
 * call through getStockProductLists, which appends the page to the adapter; refresh resets page to
 * 1 and clears the rows, load-more advances page. Tapping a row opens StockProductDetailsActivity;
 * tapping the add button goes through ShopCartPresenter, whose success callback addShopCart
 * animates a copy of the button image into the cart icon and then posts StockAddShopCartEvent.
 */
package com.fenvonix.app.youhui.physicalStore.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.bus.RxBus;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseFragment;
import com.fenvonix.app.youhui.durian.newBase.adapterBase.RecycleViewDivider;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.homepage.entity.ChangeShopCatBean;
import com.fenvonix.app.youhui.homepage.entity.ShopListBean;
import com.fenvonix.app.youhui.physicalStore.adapter.StockProductListsAdapter;
import com.fenvonix.app.youhui.physicalStore.entity.StockProductListsEntity;
import com.fenvonix.app.youhui.physicalStore.eventBus.StockAddShopCartEvent;
import com.fenvonix.app.youhui.physicalStore.page.StockProductDetailsActivity;
import com.fenvonix.app.youhui.physicalStore.presenter.StockProductListsPresenter;
import com.fenvonix.app.youhui.physicalStore.view.StockProductListsView;
import com.fenvonix.app.youhui.shoppingcart.presenter.ShopCartPresenter;
import com.fenvonix.app.youhui.shoppingcart.view.ShopCartView;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class StockProductListsFragment extends BaseFragment implements StockProductListsView, ShopCartView {
    NestedScrollView nsvScroll;
    /**
     * Category filter sent with every request; empty until newInstance or the arguments supply
     * one.
     */
    private String categoryId = "";
    /**
     * 1-based index of the page to request next; refresh resets it and load-more increments it
     * before fetching.
     */
    private int page = 1;
    /**
     * Page size sent to the presenter and also the threshold for detecting the last page.
     */
    private int pageNum = 20;
    private SmartRefreshLayout srl;
    private RecyclerView rv;
    private StockProductListsPresenter stockProductListsPresenter;
    private StockProductListsAdapter mAdapter;
    private ShopCartPresenter shopCartPresenter;
    /**
     * Path of the running cart animation; replaced on each addCart call and read by that
     * animation's update listener on every frame.
     */
    private PathMeasure mPathMeasure;
    /**
     * Reused x/y buffer that getPosTan fills on every animation frame.
     */
    private float[] mCurrentPosition = new float[2];
    /**
     * Container the flying image is added to; all animation coordinates are taken relative to its
     * position in the window.
     */
    RelativeLayout rl;
    ImageView cart;

    /**
     * Stores the id both in the field and in the arguments Bundle; the Bundle is what Android
     * restores when it recreates the fragment, and init reads it back from there.
     */
    public static Fragment newInstance(String id) {
        StockProductListsFragment fragment = new StockProductListsFragment();
        fragment.categoryId = id;
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setView() {
        return R.layout.fragment_stock_product_lists;
    }

    @Override
    protected void init(View view) {
        if (getArguments() != null) {
            categoryId = getArguments().getString("id", "");
        }
        stockProductListsPresenter = new StockProductListsPresenter(this);
        shopCartPresenter = new ShopCartPresenter(this);
        rl = view.findViewById(R.id.rl);
        cart = view.findViewById(R.id.img_stock_product_cart);
        nsvScroll = view.findViewById(R.id.nsv_stock_product_lists);
        srl = view.findViewById(R.id.srl_stock_product_lists);
        rv = view.findViewById(R.id.rv_stock_product_lists);
        rv.setLayoutManager(MyUtil.getVManager(getActivity()));//RecyclerView设置布局管理器
        rv.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2, getActivity().getResources().getColor(R.color.lineColor)));
        mAdapter = new StockProductListsAdapter();
        rv.setAdapter(mAdapter);
        initRefreshLayout();
        // A row tap passes the item's product id to the details screen under the key "id".
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StockProductListsEntity.ResponseDataBean.ListsBean item = (StockProductListsEntity.ResponseDataBean.ListsBean) adapter.getItem(position);
                Intent mIntent = new Intent(getActivity(), StockProductDetailsActivity.class);
                mIntent.putExtra("id", item.getProduct_id());
                startActivity(mIntent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StockProductListsEntity.ResponseDataBean.ListsBean item = (StockProductListsEntity.ResponseDataBean.ListsBean) adapter.getItem(position);
                // The tapped add-button view is handed to addShopCart so that the addShopCart
                // callback can start the animation from it.
                if (view.getId() == R.id.img_item_stock_product_lists_add_shopcart) {
                    //加入购物车
                    shopCartPresenter.addShopCart(item.getProduct_id(), "0", 1, "2", view);
                }
            }
        });
    }

    private void initRefreshLayout() {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh order matters: page returns to 1, the no-more-data flag left by an
                // earlier short page is cleared, and old rows are removed before the request, so
                // the first page is appended to an empty list.
                page = 1;
                srl.setLoadmoreFinished(false);
                mAdapter.cleanRV();
                getData();
            }
        });
        srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request; getStockProductLists appends whatever
                // comes back.
                page = page + 1;
                getData();
            }
        });
    }

    private void getData() {
        // The category goes in the first slot and null in the last, the slot
        // StockSearchResultFragment fills with its keyword.
        stockProductListsPresenter.getStockProductLists(categoryId, page, pageNum, null);
    }

    /**
     * Loads the first page, relying on init having created the presenter.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    public void getStockProductLists(StockProductListsEntity entity) {
        // Both finish calls keep the indicator up for another 200 ms; the null checks guard
        // against srl not being set.
        if (srl != null && srl.isRefreshing()) {
            srl.finishRefresh(200);
        }
        if (srl != null && srl.isLoading()) {
            srl.finishLoadmore(200);
        }
        // A page shorter than pageNum ends load-more: with pageNum 20, a reply of 13 items stops
        // further paging, while exactly 20 allows one more request, which may return 0 items and
        // end it then. getResponse_data() and getLists() must be non-null here.
        if (entity.getResponse_data().getLists().size() < pageNum) {
            srl.setLoadmoreFinished(true);
        }
        // Rows are appended, not replaced; page 1 lands on an empty list because refresh called
        // cleanRV first.
        mAdapter.addData(entity.getResponse_data().getLists());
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

    /**
     * view is expected to be the ImageView that was passed to shopCartPresenter.addShopCart; it
     * becomes the start point of the animation.
     */
    @Override
    public void addShopCart(ChangeShopCatBean entity, View view) {
        addCart((ImageView) view);
    }

    @Override
    public void getShopCart(ShopListBean info) {

    }

    @Override
    public void changeNum() {

    }

    @Override
    public void deleteShopCart(List<ShopListBean.ResponseDataBean.ListsBean> delItem) {

    }

    /**
     * Moves a 100 by 100 pixel copy of the add button's image along a quadratic curve from the
     * button to the cart icon over 700 ms, then removes the copy and posts StockAddShopCartEvent.
     */
    private void addCart(ImageView iv) {

        // 1、创建动画中心图片
        final ImageView goods = new ImageView(getActivity());
        goods.setImageDrawable(iv.getDrawable());
        // 2、创建布局，设置大小，并将其放置到跟布局中
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
        // With no layout rules the copy sits at rl's top-left corner, so the translations set each
        // frame act as coordinates inside rl, matching the path below.
        rl.addView(goods, params);
        // 3、得到父布局的位置坐标
        int[] parentLocation = new int[2];
        rl.getLocationInWindow(parentLocation);
        // 4、得到商品图片的坐标
        int startLoc[] = new int[2];
        iv.getLocationInWindow(startLoc);
        // 5、商品掉落后的终点坐标
        int endLoc[] = new int[2];
        cart.getLocationInWindow(endLoc);
        // 起点坐标
        float startX = startLoc[0] - parentLocation[0];
        // Example: rl at window (0, 200) and a 60-high button at (900, 500) give a start of (900,
        // 330); integer division drops any odd half pixel.
        float startY = startLoc[1] - parentLocation[1] + iv.getHeight() / 2;
        // 商品掉落后的终点坐标
        float toX = endLoc[0] - parentLocation[0] + cart.getWidth() / 5;
        // Continuing the example, a 100-wide cart at (40, 1700) gives an end of (40 + 20, 1500) =
        // (60, 1500).
        float toY = endLoc[1] - parentLocation[1];

        //开始绘制贝塞尔曲线
        Path path = new Path();
        //移动到起始位置（贝塞尔曲线的起点）
        path.moveTo(startX, startY);
        //使用二阶贝塞尔曲线：注意第一个起始坐标越大，贝塞尔曲线的横向距离就会越大
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        // The control point ((900 + 60) / 2, 330) = (480, 330) shares the start's height, so the
        // image first moves sideways and then bends down into the cart; measuring the path yields
        // the length used as the animator's range.
        mPathMeasure = new PathMeasure(path, false);
        //★★★属性动画实现（从0到贝塞尔曲线的长度之间进行插值计算，获取中间过程的距离值）
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        // Animating the distance along the path from 0 to its length with a linear interpolator
        // gives constant speed along the curve.
        valueAnimator.setDuration(700);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        // ★★★★★获取当前点坐标封装到mCurrentPosition
        // boolean getPosTan(float distance, float[] pos, float[] tan) ：
        // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 当前插值得到的距离
                float value = (Float) animation.getAnimatedValue();
                // ★★★★★获取当前点坐标封装到mCurrentPosition
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                // 移动的商品图片（动画图片）的坐标设置为该中点坐标
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        // 开始执行动画
        valueAnimator.start();
        // 动画结束后的处理
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            // Attached right after start() on the same thread, so it is in place before the
            // animation ends; the event is posted first, then the copy is taken out of rl.
            @Override
            public void onAnimationEnd(Animator animation) {
                //通知购物车刷新
                RxBus.getInstance().post(new StockAddShopCartEvent());
                // 动画结束后，将小球从布局中移除
                rl.removeView(goods);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

        });
    }
}
