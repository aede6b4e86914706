/*
 * Shows one product's page: a three-tab pager (goods, detail, comments), a follow button, a cart
 * badge and buttons to add to cart or buy. Product data reaches the page through public methods
 * (getNum, isShowBtn, setPrompt, openCat, goComment), which other code can call through the static
 * getInstance. getNum must run before the cart or buy flow starts, because show() and chooseNow
 * read the price, isVip and stock values it stores. When the product has specs, a bottom dialog
 * lets the user pick them: each pick is stored in standard_map and posted by getSku, which returns
 * product_sku, the prices and the stock. The buy flow then passes product_sku and count to
 * NowBuyActivity, while the cart flow sends them through ShopCartPresenter.
 */
package com.fenvonix.app.youhui.newHome.page;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.durian.lib.bus.RxBus;
import com.gxz.PagerSlidingTabStrip;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.attention.presenter.AttentionPresenter;
import com.fenvonix.app.youhui.attention.view.AttentionView;
import com.fenvonix.app.youhui.dialog.ShowVerticalDialog;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newPage.ItemTitlePagerAdapter;
import com.fenvonix.app.youhui.durian.newPage.NoScrollViewPager;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.homepage.entity.ChangeShopCatBean;
import com.fenvonix.app.youhui.homepage.entity.GuiGeBean;
import com.fenvonix.app.youhui.homepage.entity.ShopListBean;
import com.fenvonix.app.youhui.homepage.event.FavoritesEvent;
import com.fenvonix.app.youhui.homepage.fragment.CommentFragment;
import com.fenvonix.app.youhui.homepage.fragment.WaresCanshuFragment;
import com.fenvonix.app.youhui.homepage.fragment.WaresDetailsFragment;
import com.fenvonix.app.youhui.homepage.page.ContactServiceActivity;
import com.fenvonix.app.youhui.homepage.page.NowBuyActivity;
import com.fenvonix.app.youhui.homepage.utils.shoppingselect.OnSelectedListener;
import com.fenvonix.app.youhui.homepage.utils.shoppingselect.ShoppingSelectView;
import com.fenvonix.app.youhui.newHome.presenter.GetShopNumPresenter;
import com.fenvonix.app.youhui.newHome.view.GetShopNumView;
import com.fenvonix.app.youhui.shoppingcart.page.ShareMakeMoneyActivity;
import com.fenvonix.app.youhui.shoppingcart.page.ShopingCatActivity;
import com.fenvonix.app.youhui.shoppingcart.presenter.ShopCartPresenter;
import com.fenvonix.app.youhui.shoppingcart.view.ShopCartView;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.utils.dialogUtils.IsLoginUtil;
import com.fenvonix.app.youhui.utils.pictureviewer.ImagePagerActivity;
import com.fenvonix.app.youhui.utils.pictureviewer.PictureConfig;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Page clicks and spec-dialog clicks both go through the one onClick. ShoppingSelectView reports
 * picks to onSelected. The presenters answer through the AttentionView, GetShopNumView and
 * ShopCartView callbacks at the end of the class.
 */
public class ProductDetailActivity extends BaseActivity implements OnSelectedListener, View.OnClickListener, AttentionView,GetShopNumView,ShopCartView{

    public TextView tv_title;
    TextView add_shopcat, tvFollow, tvIscoupon,tvPrompt,tvsoldOut,priceTitle,discountPrice;
    public PagerSlidingTabStrip psts_tabs;
    public NoScrollViewPager vp_content;
    /**
     * The order in which fragments are added sets the tab indexes: 0 is WaresDetailsFragment, 1 is
     * WaresCanshuFragment and 2 is CommentFragment. goComment depends on index 2.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    LinearLayout ll_productdt_nowbuy;
    WaresDetailsFragment wFragment;
    private ShoppingSelectView view;
    String product_id;
    /**
     * Set only by isShowBtn. Both isShowBtn and jsShop treat the value 2 as sold out.
     */
    private int isStock;
    private AttentionPresenter aPresenter;
    /**
     * Read from GetData once in initView and written back to GetData when the product is
     * unfollowed. Following writes -1 instead.
     */
    int isFollow = -1;
    /**
     * Lets outside code reach the open page. onDestroy clears it only while it still points at
     * this activity, so an older page being destroyed does not wipe out a newer one.
     */
    private static ProductDetailActivity instance;
    private GetShopNumPresenter getShopNumPresenter;
    TextView text_order_count;
    private Subscription rxSbscription;
    /**
     * Quantity to buy or add. Every cart or buy flow resets it to 1, and so does each resolved
     * full sku. The plus and minus handlers keep it between 1 and on_stock_num.
     */
    int count = 1;
    /**
     * Stays -1 until getNum supplies it. A value of 0 makes the cart and buy flows skip the spec
     * dialog and use sku "0".
     */
    int sku_count = -1;
    /**
     * Stays -1 until getNum runs, so until then both add_shopcat and chooseNow stop at the
     * no-stock message. A resolved sku in getSku replaces it.
     */
    int on_stock_num = -1;
    /**
     * Maps a spec name to the chosen value. put overwrites, so each name keeps only its latest
     * pick. The map is kept across dialog openings; getSku posts it as JSON, and the dismiss
     * listener joins its values for WaresDetailsFragment.
     */
    Map<String, String> standard_map = new HashMap<>();
    /**
     * Set to 1 by the cart flow and 2 by the buy flow. show() reads it to decide which dialog
     * buttons are visible.
     */
    int tag = 1;
    String product_sku = "0";//默认没有规格
    String isVip, price, discount_price,discount_price_title;
    private Dialog mCameraDialog;
    /**
     * Name and index of the last picked spec value. A tagGuige of -1 means nothing was picked
     * since the dialog opened, and getSku then loads the default thumb.
     */
    String nameGuige = "";
    int tagGuige = -1;
    /**
     * Both start as the values passed to getNum. They are replaced when a picked spec value
     * carries its own image, and bigThumb is what the image viewer opens.
     */
    String thumb, bigThumb;
    RoundedImageView dialog_shop_img;
    TextView dialog_shop_jiage, goods_Num;
    CommentFragment wMFragment;
    WaresCanshuFragment wcFragment;
    /**
     * Window of the spec dialog currently open. The image click changes its animation before
     * leaving for the viewer.
     */
    Window dialogWindow;
    AlertDialog dialog;
    EditText dialog_num;
    private ShopCartPresenter shopCartPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void initView() {
        instance = this;
        isShowTitle(false);
        setTitle("超级省详情页");
        // Captures the stored follow value before any follow change, so unfollowing can write this
        // same value back.
        isFollow = GetData.getUnfollow();
        product_id = getIntent().getStringExtra("id");
        text_order_count = (TextView) getId(R.id.text_order_count);
        getShopNumPresenter=new GetShopNumPresenter(this);
        shopCartPresenter=new ShopCartPresenter(this);
        TextView lianximaijia = (TextView) getId(R.id.lianximaijia);
        ImageButton back = (ImageButton) getId(R.id.back);
        tvFollow = (TextView) getId(R.id.tv_product_follow);
        add_shopcat = (TextView) getId(R.id.add_shopcat);
        tv_title = (TextView) getId(R.id.tv_title);
        tvPrompt = (TextView) getId(R.id.tv_product_prompt);
        tvPrompt.setVisibility(View.GONE);
        psts_tabs = (PagerSlidingTabStrip) getId(R.id.psts_tabs);
        vp_content = (NoScrollViewPager) getId(R.id.vp_content);
        tvsoldOut = (TextView)getId(R.id.tv_product_detail_sold_out);
        tvIscoupon=(TextView)getId(R.id.tv_productdt_iscoupon);
        ll_productdt_nowbuy = (LinearLayout) getId(R.id.ll_productdt_nowbuy);
        // Each fragment is created with the same product_id, so all three tabs show the one
        // product given in the "id" extra.
        fragmentList.add(wFragment = WaresDetailsFragment.newInstance(product_id));
        fragmentList.add(wcFragment=WaresCanshuFragment.newInstance(product_id));
        fragmentList.add(wMFragment=CommentFragment.newInstance(product_id));
        vp_content.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragmentList,new String[]{"商品", "详情", "评论"}));
        // With three pages and a limit of 2, all three fragments stay alive, so switching tabs
        // never rebuilds them.
        vp_content.setOffscreenPageLimit(2);
        psts_tabs.setViewPager(vp_content);
        getId(R.id.pintwo_share).setOnClickListener(this);
        back.setOnClickListener(this);
        lianximaijia.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        add_shopcat.setOnClickListener(this);
        ll_productdt_nowbuy.setOnClickListener(this);
        getId(R.id.shaopcat).setOnClickListener(this);
        // FavoritesEvent posts from elsewhere change the follow button the same way attention()
        // and unAttention() do. The subscription is ended in onDestroy.
        rxSbscription = RxBus.getInstance().toObserverable(FavoritesEvent.class).subscribe(new Action1<FavoritesEvent>() {
            @Override
            public void call(FavoritesEvent favoritesEvent) {
                // When is_favorites is false, the button goes back to its unselected state and the
                // saved isFollow value is restored. When it is true, the button is selected and -1
                // is stored.
                if(!favoritesEvent.isIs_favorites()) {
                    tvFollow.setSelected(false);
                    tvFollow.setText("关注");
                    GetData.setUnfollow(isFollow);
                }else{
                    tvFollow.setSelected(true);
                    tvFollow.setText("已关注");
                    GetData.setUnfollow(-1);
                }
            }
        });
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    /**
     * The dialog_shop_*, goods_Num and increase/reduce ids exist only inside the dialog built by
     * show(). Those cases can only fire after show() has wired them to this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pintwo_share:
                // An empty token is treated as not logged in. The login prompt is shown instead of
                // opening the share page.
                if(SharedPreferencesUtil.getToken().equals("")){
                    IsLoginUtil log = new IsLoginUtil();
                    log.showDialog(ProductDetailActivity.this, "您还未登录账号,是否登录?");
                }else {
                    Intent intent = new Intent(this, ShareMakeMoneyActivity.class);
                    intent.putExtra("product_id", product_id);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_product_follow:
                if(SharedPreferencesUtil.getToken().equals("")){
                    IsLoginUtil log = new IsLoginUtil();
                    log.showDialog(ProductDetailActivity.this, "您还未登录账号,是否登录?");
                    return;
                }
                // A new presenter is made on every tap. The selected state of tvFollow decides
                // whether to unfollow or follow, and the button only changes later, in the
                // attention() or unAttention() callback.
                aPresenter = new AttentionPresenter(this);
                if (tvFollow.isSelected()) {
                    aPresenter.unAttention(product_id);
                } else {
                    aPresenter.attention(product_id);
                }
                break;
            case R.id.lianximaijia:
                if(SharedPreferencesUtil.getToken().equals("")){
                    IsLoginUtil log = new IsLoginUtil();
                    log.showDialog(ProductDetailActivity.this, "您还未登录账号,是否登录?");
                }else {
                    Intent contactServiceIntent = new Intent(this, ContactServiceActivity.class);
                    Bundle contactServiceBundle = new Bundle();
                    contactServiceIntent.putExtra("bundle", contactServiceBundle);
                    startActivity(contactServiceIntent);
                }
                break;
            case R.id.ll_productdt_nowbuy://现在购买
                if(SharedPreferencesUtil.getToken().equals("")){
                    IsLoginUtil log = new IsLoginUtil();
                    log.showDialog(ProductDetailActivity.this, "您还未登录账号,是否登录?");
                    return;
                }
                chooseNow();
                break;
            case R.id.add_shopcat://加入购物
                // No login check happens here; the token is checked on the dialog's add button
                // instead. If sku_count is 0, the item is added at once with sku "0", for example
                // one unit, with no dialog shown.
                if (on_stock_num<=0){
                    IHDUtils.showMessage("已经没有库存了");
                }else {
                    tag = 1;
                    count = 1;
                    //暂时取单规格的sku_id
                    if (sku_count == 0) {
                        product_sku = "0";
                        getAddShop();
                    } else {
                        show();
                    }
                }
                break;
            case R.id.dialog_shop_add://dailgo加入购物
                // This check also treats a null token as not logged in. After that, add only goes
                // ahead once getSku has returned a real product_sku.
                if (SharedPreferencesUtil.getToken() == null || SharedPreferencesUtil.getToken().equals("")) {
                    isLogin();
                    return;
                }
                if (product_sku.equals("0")) {
                    IHDUtils.showMessage("请选择全规格");
                    return;
                }
                getAddShop();
                break;
            // This button is shown when tag is 2. It does not check the token or isVip the way
            // dialog_shop_shortcut does.
            case R.id.dialog_shop_buy:
                if (product_sku.equals("0")) {
                    IHDUtils.showMessage("请选择全规格");
                    return;
                }
                mCameraDialog.dismiss();
                jsShop();
                break;
            case R.id.dialog_shop_shortcut://dialog中立即购买
                if(SharedPreferencesUtil.getToken().equals("")){
                    IsLoginUtil log = new IsLoginUtil();
                    log.showDialog(ProductDetailActivity.this, "您还未登录账号,是否登录?");
                    return;
                }
                if (product_sku.equals("0")) {
                    IHDUtils.showMessage("请选择全规格");
                    return;
                }
                // A product with isVip "1" bought by a user whose isplus is not "1" first shows
                // ShowVerticalDialog. The dialog closes and purchase goes ahead only when its
                // listener fires.
                if(isVip.equals("1")&&!SharedPreferencesUtil.getIsplus().equals("1")){
                    ShowVerticalDialog.getIntance().showVerticalDialog(ProductDetailActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShowVerticalDialog.getIntance().disDialog();
                            mCameraDialog.dismiss();
                            jsShop();
                        }
                    });
                }else {
                    mCameraDialog.dismiss();
                    jsShop();
                }
                break;
            case R.id.dialog_shop_exit:
                mCameraDialog.dismiss();
                break;
            case R.id.dialog_shop_img:
                // With no large image for the current pick, the tap does nothing.
                if (bigThumb.equals(""))
                    return;
                ArrayList<String> images = new ArrayList<>();
                images.add(bigThumb);
                PictureConfig config = new PictureConfig.Builder()
                                            .setListData(images)
                                            .setPosition(0)
                                            .setDownloadPath("saveimage")
                                            .needDownload(true)
                                            .build();
                // The window animation is swapped before the viewer starts, so the dialog does not
                // replay its own slide animation while the viewer is on top.
                dialogWindow.setWindowAnimations(R.style.dialogstylePro);
                ImagePagerActivity.startActivity(this, config);
                break;
            case R.id.increase_goods_Num:
                // Example: with count 3 and on_stock_num 3, the tap shows the stock-limit message
                // and leaves the count at 3.
                if (count < on_stock_num) {
                    count++;
                    goods_Num.setText(count + "");
                } else {
                    IHDUtils.showMessage("购买数量不能超过库存");
                }
                break;
            case R.id.reduce_goodsNum:
                // The count never goes below 1; a tap at 1 is ignored silently.
                if (count > 1) {
                    count--;
                    goods_Num.setText(count + "");
                }
                break;
            case R.id.goods_Num:
                // Tapping the number opens showDialog so a quantity can be typed in.
                showDialog();
                break;
            case R.id.shaopcat:
                intentJump(ProductDetailActivity.this, ShopingCatActivity.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, for example coming back from the cart, so the badge
        // shows the current cart count.
        getNumall();
    }

    /**
     * Builds a new Dialog on each call, so views found here replace those of any earlier dialog.
     * Double.valueOf needs price and discount_price, which getNum must already have set.
     */
    public void show() {
        mCameraDialog = new Dialog(this, R.style.bottomDialog);
        mCameraDialog.setContentView(R.layout.dialog_shop);
        dialog_shop_jiage = (TextView) mCameraDialog.findViewById(R.id.dialog_shopsku_price);
        discountPrice=(TextView) mCameraDialog.findViewById(R.id.dialog_shopsku_discount_price);
        priceTitle=(TextView)mCameraDialog.findViewById(R.id.dialog_shopsku_price_title);
        LinearLayout dialog_shop_qingsong = (LinearLayout) mCameraDialog.findViewById(R.id.dialog_shop_qingsong);
        Button dialog_shop_add = (Button) mCameraDialog.findViewById(R.id.dialog_shop_add);
        Button dialog_shop_buy = (Button) mCameraDialog.findViewById(R.id.dialog_shop_buy);
        Button dialog_shop_shortcut = (Button) mCameraDialog.findViewById(R.id.dialog_shop_shortcut);
        // The cart flow (tag 1) shows dialog_shop_qingsong and dialog_shop_add. Any other tag
        // shows dialog_shop_buy. dialog_shop_shortcut gets a listener but its visibility is not
        // changed here.
        if (tag == 1) {
            dialog_shop_qingsong.setVisibility(View.VISIBLE);
            dialog_shop_add.setVisibility(View.VISIBLE);
        } else {
            dialog_shop_buy.setVisibility(View.VISIBLE);
        }
        dialog_shop_img = (RoundedImageView) mCameraDialog.findViewById(R.id.dialog_shop_img);
        ImageView dialog_shop_exit = (ImageView) mCameraDialog.findViewById(R.id.dialog_shop_exit);
        TextView reduce_goodsNum = (TextView) mCameraDialog.findViewById(R.id.reduce_goodsNum);
        goods_Num = (TextView) mCameraDialog.findViewById(R.id.goods_Num);
        TextView increase_goods_Num = (TextView) mCameraDialog.findViewById(R.id.increase_goods_Num);
        view = (ShoppingSelectView) mCameraDialog.findViewById(R.id.v);
        view.setOnSelectedListener(this);
        // These first prices come from getNum. getSku replaces them once a full sku is resolved.
        dialog_shop_jiage.setText("原价:¥ "+Arith.div_text(Double.valueOf(price),100));
        discountPrice.setText("抵后价:¥ "+Arith.div_text(Double.valueOf(discount_price),100));
        priceTitle.setText(discount_price_title);
        // Fills the spec options in the new view straight away. Because tagGuige is -1 at this
        // point, it also loads the default thumb.
        getSku();
        dialog_shop_img.setOnClickListener(this);
        dialog_shop_buy.setOnClickListener(this);
        dialog_shop_qingsong.setOnClickListener(this);
        dialog_shop_shortcut.setOnClickListener(this);
        dialog_shop_add.setOnClickListener(this);
        dialog_shop_exit.setOnClickListener(this);
        reduce_goodsNum.setOnClickListener(this);
        goods_Num.setOnClickListener(this);
        increase_goods_Num.setOnClickListener(this);
        int ScreenHeight = IHDUtils.getScreenHeight(ProductDetailActivity.this);
        // The dialog takes two thirds of the screen height. Example: 1920 - 1920/3 = 1920 - 640 =
        // 1280 pixels, with full screen width.
        int height = ScreenHeight - ScreenHeight / 3;
        dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        mCameraDialog.getWindow().setLayout(GetData.getScreenWidth(), height);
        mCameraDialog.setCanceledOnTouchOutside(true);
        mCameraDialog.show();
        // On close, tagGuige is reset and the chosen values are joined, each prefixed with "，".
        // substring(1) then drops the first separator: values "A" and "B" give "，A，B", then "A，B".
        // Order follows HashMap iteration, not the order of the picks.
        mCameraDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tagGuige=-1;
                if (standard_map.size() > 0) {
                    String standard = "";
                    for (String key : standard_map.keySet()) {
                        standard += "，" + standard_map.get(key);
                    }
                    if(WaresDetailsFragment.getInstance()!=null) {
                        WaresDetailsFragment.getInstance().setWd_spec(standard.substring(1, standard.length()));
                    }
                }
            }
        });
    }

    /**
     * Saves the pick, then asks the server again, so the options, image, prices and stock all
     * reflect the new choice.
     */
    @Override
    public void onSelected(int tag, String name, String standardname_small) {
        standard_map.put(name, standardname_small);
        nameGuige=name;
        tagGuige=tag;
        getSku();
    }

    /**
     * 没有选择全规格 返回sku_id=0
     */
    private void getSku() {
        // The whole map is sent as the "standard" JSON string along with product_id and the token.
        // The request is tagged with this activity, so onDestroy's cancelTag stops it if it is
        // still running.
        JSONObject object = new JSONObject(standard_map);
        PostRequest request= (PostRequest) ((PostRequest) ((PostRequest) OkGo.<String>post(BlueCall.get_sku_list_at_page).tag(this))
                .params("product_id", product_id))
                .params("standard", object.toString());
        request.params("access_token", SharedPreferencesUtil.getToken())
        .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                GuiGeBean  info = JSON.parseObject(response.body(), GuiGeBean.class);
                // A null error_code is taken as success. Otherwise the server's error_msg is shown
                // and nothing changes.
                if (info.getError_code() == null) {
                    GuiGeBean.Response_data data_a = info.getResponse_data();
                    List<GuiGeBean.Response_data.Lists> data_guige = info.getResponse_data().getLists();
                    // Every successful reply overwrites product_sku, so it returns to "0" whenever
                    // the server reports the specs as incomplete.
                    product_sku = info.getResponse_data().getProduct_sku();
                    // Old option views are removed and the view is rebuilt from the returned
                    // lists.
                    view.removeAllViews();
                    view.setData(data_guige);
                    // Finds the list whose name matches the last pick and takes entry tagGuige of
                    // its standard_list. The image changes only when that entry has a non-empty
                    // image, so values without one keep the previous picture.
                    if(tagGuige!=-1){
                        for(int i=0;i<data_guige.size();i++){
                            if(nameGuige.equals(data_guige.get(i).getStandard_name())){
                                if(!data_guige.get(i).getStandard_list().get(tagGuige).getImage().equals("")){
                                    thumb=data_guige.get(i).getStandard_list().get(tagGuige).getImage();
                                    GlideUtil.getIntance().loaderCornersImg(ProductDetailActivity.this, dialog_shop_img, thumb);
                                    bigThumb= data_guige.get(i).getStandard_list().get(tagGuige).getBig_image();
                                }
                            }
                        }
                    }else{
                        GlideUtil.getIntance().loaderCornersImg(ProductDetailActivity.this, dialog_shop_img, thumb);
                    }
                    // Only a complete sku brings new prices and stock. count is reset to 1 so an
                    // earlier quantity cannot go over the new stock.
                    if(!data_a.getProduct_sku().equals("0")){
                        dialog_shop_jiage.setText("原价:¥ "+Arith.div_text(Double.valueOf(data_a.getPrice()),100));
                        discountPrice.setText("抵后价:¥ "+Arith.div_text(Double.valueOf(data_a.getDiscount_price()),100));
                        priceTitle.setText(data_a.getDiscount_price_title());
                        on_stock_num = Integer.valueOf(data_a.getOn_stock_num());
                        count=1;
                        goods_Num.setText(count+"");
                    }
                } else {
                    IHDUtils.showMessage(info.getError_msg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                IHDUtils.showNetErrorMessage();
            }
        });
    }

    /**
     * Typed-quantity dialog. oldCount is captured so that cancelling (Nbutton) undoes any plus or
     * minus taps made inside, since those change count directly.
     */
    private void showDialog() {
        AlertDialog.Builder alertDialog_Builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_change_num, null);
        dialog = alertDialog_Builder.create();
        dialog.setView(view);
        dialog_num = (EditText) view.findViewById(R.id.dialog_num);
        dialog_num.setText(count + "");
        final int oldCount = count;
        TextView increase = (TextView) view.findViewById(R.id.dialog_increaseNum);
        TextView DeIncrease = (TextView) view.findViewById(R.id.dialog_reduceNum);
        TextView Pbutton = (TextView) view.findViewById(R.id.dialog_Pbutton);
        TextView Nbutton = (TextView) view.findViewById(R.id.dialog_Nbutton);
        Nbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = oldCount;
                dialog.dismiss();
            }
        });
        Pbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input or "0" keeps the current count. Text that Integer.valueOf rejects,
                // such as "12a" or a number past int range, falls back to count too. Example: with
                // stock 5, typing 8 keeps the old count and shows showShopOver("5").
                if (dialog_num.getText().toString().trim().equals("")||dialog_num.getText().toString().trim().equals("0")) {
                    goods_Num.setText(count + "");
                } else {
                    int num = count;
                    try {
                        num = Integer.valueOf(dialog_num.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        num = count;
                        IHDUtils.showMessage("");
                    }
                    if (num <= on_stock_num) {
                        count = num;
                        goods_Num.setText(count + "");
                    } else {
                        goods_Num.setText(count + "");
                        IHDUtils.showShopOver(on_stock_num + "");
                    }
                }
                dialog.dismiss();
            }
        });
        increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Capped at on_stock_num, like the dialog's own plus button. setSelection moves
                // the cursor after the new digits.
                if (count < on_stock_num) {
                    count += 1;
                    dialog_num.setText(count + "");
                    dialog_num.setSelection(dialog_num.getText().toString().length());
                } else {
                    IHDUtils.showShopOver(on_stock_num + "");
                }
            }
        });
        DeIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 1 without a message, like reduce_goodsNum.
                if (count > 1) {
                    count -= 1;
                    dialog_num.setText(count + "");
                    dialog_num.setSelection(dialog_num.getText().toString().length());
                }
            }
        });
        dialog.show();
    }

    private void getNumall() {
        // The presenter answers through getShopNum below.
        getShopNumPresenter.getShopNum(null);
    }

    private void getAddShop() {
        // Sends the current product_sku and count. The result comes back in addShopCart.
        shopCartPresenter.addShopCart(product_id, product_sku, count, null, null);
    }

    /**
     * These presenter callbacks are left empty, so network errors and progress changes do nothing
     * on this page.
     */
    @Override
    public void netError(String string) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    //立即购买
    private void jsShop() {
        // flash_status must already have been set by isShowBtn. A value of "1" blocks buying as
        // not started, and isStock 2 blocks it as sold out.
        if(flash_status.equals("1")){
            IHDUtils.showMessage("活动还未开始");
        }else {
            if (isStock == 2) {
                IHDUtils.showMessage("已经没有库存了");
            } else {
                // NowBuyActivity gets a one-element array as the "product_info" string, for
                // example [{"product_id":"12","product_sku":"0","num":1}].
                JSONArray ja0 = new JSONArray();
                JSONObject ClientKey = new JSONObject();
                try {
                    ClientKey.put("product_id", product_id);
                    ClientKey.put("product_sku", product_sku);
                    ClientKey.put("num", count);
                    ja0.put(ClientKey);
                } catch (JSONException e) {
                }
                Intent intent = new Intent(ProductDetailActivity.this, NowBuyActivity.class);
                intent.putExtra("product_info", ja0.toString());
                startActivity(intent);
            }
        }
    }

    private void isLogin() {
        IsLoginUtil log = new IsLoginUtil();
        log.showDialog(ProductDetailActivity.this, "您还未登录账号,是否登录?");
    }

    /**
     * Takes the product data all later flows rely on: stock, the number of specs, images, price,
     * VIP flag and discount text. An empty fanHui leaves tvIscoupon as it was.
     */
    public void getNum(int stock, int num, String img, String bigimg, String jiage,String isVip,String discount_price,String discount_price_title,String fanHui) {
        on_stock_num = stock;
        sku_count = num;
        thumb = img;
        bigThumb = bigimg;
        price = jiage;
        this.isVip=isVip;
        this.discount_price=discount_price;
        this.discount_price_title=discount_price_title;
        if(!fanHui.equals("")){
            tvIscoupon.setText(fanHui);
            tvIscoupon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lets outside code open the spec dialog in cart mode. For a product with sku_count 0, a
     * message is shown instead.
     */
    public void openCat() {
        tag = 1;
        count = 1;
        if (sku_count == 0) {
            IHDUtils.showMessage("该商品无其他规格");
        } else {
            show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every OkGo request tagged with this activity, including any getSku still in
        // flight, so none of them update views after destroy.
        OkGo.getInstance().cancelTag(this);
        if (instance == this) {
            instance = null;
        }
        if(rxSbscription!=null&&!rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }

    @Override
    public void unAttention() {
        // Mirrors the unfollow branch of the FavoritesEvent handler, restoring the isFollow value
        // read in initView.
        tvFollow.setSelected(false);
        tvFollow.setText("关注");
        GetData.setUnfollow(isFollow);
    }

    @Override
    public void attention() {
        tvFollow.setSelected(true);
        tvFollow.setText("已关注");
        GetData.setUnfollow(-1);
    }

    public static ProductDetailActivity getInstance() {
        return instance;
    }

    /**
     * Jumps to the comments tab, index 2 of fragmentList, without animation.
     */
    public void goComment(){
        vp_content.setCurrentItem(2,false);
    }

    /**
     * An empty string leaves the prompt as it is. The prompt starts hidden from initView, and a
     * later empty call does not hide text shown earlier.
     */
    public void setPrompt(String s){
        if(!s.isEmpty()) {
            tvPrompt.setVisibility(View.VISIBLE);
            tvPrompt.setText(s);
        }
    }
    private String flash_status;
    /**
     * A flash_status of "1" takes precedence over stock. Both hide the cart and buy buttons, and
     * only the message differs. Any other state shows both buttons again.
     */
    public void isShowBtn(int is,String s) {
        flash_status=s;
        isStock=is;
        if(s.equals("1")){
            tvsoldOut.setVisibility(View.VISIBLE);
            tvsoldOut.setText("未开始");
            ll_productdt_nowbuy.setVisibility(View.GONE);
            add_shopcat.setVisibility(View.GONE);
        }else if(is==2){
            tvsoldOut.setVisibility(View.VISIBLE);
            tvsoldOut.setText("商品已抢光");
            ll_productdt_nowbuy.setVisibility(View.GONE);
            add_shopcat.setVisibility(View.GONE);
        }else{
            tvsoldOut.setVisibility(View.GONE);
            ll_productdt_nowbuy.setVisibility(View.VISIBLE);
            add_shopcat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Buy flow: the stock check comes first, then the VIP gate. It then follows the same sku_count
     * branch as the cart flow, but goes to jsShop instead of adding to the cart.
     */
    private void chooseNow() {
        if (on_stock_num<=0){
            IHDUtils.showMessage("已经没有库存了");
        }else if (isVip.equals("1")&&!SharedPreferencesUtil.getIsplus().equals("1")) {
            ShowVerticalDialog.getIntance().showVerticalDialog(ProductDetailActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowVerticalDialog.getIntance().disDialog();
                    tag = 2;
                    count = 1;
                    //暂时取单规格的sku_id
                    if (sku_count == 0) {
                        product_sku = "0";
                        jsShop();
                    } else {
                        show();
                    }
                }
            });
        } else {
            tag = 2;
            count = 1;
            //暂时取单规格的sku_id
            if (sku_count == 0) {
                product_sku = "0";
                jsShop();
            } else {
                show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player reports that it handled the back press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void getShopNum(ChangeShopCatBean.Response_data data) {
        // A count of "0" or an empty string hides the badge with INVISIBLE, which keeps its layout
        // space. Any other count is shown through IHDUtils.getDoubleDigit.
        if(data.getNum().equals("0")||data.getNum().equals("")){
            text_order_count.setVisibility(View.INVISIBLE);
        }else{
            text_order_count.setVisibility(View.VISIBLE);
            text_order_count.setText(IHDUtils.getDoubleDigit(data.getNum()));
        }
    }

    @Override
    public void addShopCart(ChangeShopCatBean data, View view) {
        // On success, the GetData refresh flag is set, the badge is refreshed and any open spec
        // dialog is closed. The null check on the dialog matters because the direct add from
        // add_shopcat never creates one.
        if (data.getError_code() == null) {
            IHDUtils.showMessage("已成功加入购物车");
            GetData.setRenovate("is");
            getNumall();
            if (mCameraDialog != null &&mCameraDialog.isShowing()) {
                mCameraDialog.dismiss();
            }
        } else {
            IHDUtils.showMessage(data.getError_msg());
        }
    }


    /**
     * Cart list, quantity change and delete results are not used by this page, so these
     * ShopCartView callbacks stay empty.
     */
    @Override
    public void getShopCart(ShopListBean data) {

    }

    @Override
    public void changeNum() {

    }

    @Override
    public void deleteShopCart(List<ShopListBean.ResponseDataBean.ListsBean> data) {

    }
}
