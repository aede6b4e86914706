/*
 * Shows one product's basic details inside ProductDetailActivity. After the activity is created,
 * it binds its views, puts a parameter fragment in a child container and asks a presenter for the
 * product by id; the presenter answers through getBasicInfo or netError. getBasicInfo fills the
 * title, prices, sales, comment preview and tags, and forwards stock and price values to the
 * activity and the favourite state to RxBus. It also builds a media pager, an optional video page
 * followed by image pages whose anchor buttons seek the video, and starts a flash-sale countdown
 * whose finish requests the data again. A static instance gives other code access to the live
 * fragment, and onDestroy clears it and stops requests and timers.
 */
package com.fenvonix.app.youhui.homepage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.durian.lib.bus.RxBus;
import com.lzy.okgo.OkGo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.abase.BaseFragment;
import com.fenvonix.app.youhui.durian.newPage.SlideDetailsLayout;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.homepage.adapter.ProductDetailVpAdapter;
import com.fenvonix.app.youhui.homepage.adapter.TagAdapter;
import com.fenvonix.app.youhui.homepage.entity.ShopDetailsBean;
import com.fenvonix.app.youhui.homepage.event.FavoritesEvent;
import com.fenvonix.app.youhui.homepage.presenter.GetBasicInfoPresenter;
import com.fenvonix.app.youhui.homepage.utils.TagLayoutlibrary.FlowTagLayout;
import com.fenvonix.app.youhui.homepage.utils.VerticalImageSpan;
import com.fenvonix.app.youhui.homepage.view.GetBasicInfoView;
import com.fenvonix.app.youhui.newHome.page.ProductDetailActivity;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.banner.listener.OnBannerListener;
import com.fenvonix.app.youhui.utils.countDownView.EndDownTimerView;
import com.fenvonix.app.youhui.utils.countDownView.StartDownTimerView;
import com.fenvonix.app.youhui.utils.countDownView.base.OnCountDownTimerListener;
import com.fenvonix.app.youhui.utils.pictureviewer.ImagePagerActivity;
import com.fenvonix.app.youhui.utils.pictureviewer.PictureConfig;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as view-click, banner-click, slide-state and presenter-view listener at once, so every
 * callback below lands on the same fields.
 */
public class WaresDetailsFragment extends BaseFragment implements View.OnClickListener,OnBannerListener,
        SlideDetailsLayout.OnSlideDetailsListener, GetBasicInfoView{
    private ViewPager vp;
    private RadioGroup rgVideo;
    private RadioButton rbImg;
    private RelativeLayout rlVideo;
    /**
     * Set in onActivityCreated and cleared in onDestroy only while it still points at this
     * fragment.
     */
    private static WaresDetailsFragment instance;
    private TextView tvIndex;
    StartDownTimerView sdtvStart;
    LinearLayout llStart;
    EndDownTimerView sdtvEnd;
    LinearLayout llEnd;
    TextView tvStarttext;
    TextView tvEndtext;
    TextView tvCurrentPrice;
    TextView tvPrice;
    TextView tvTitle;
    LinearLayout wd_layoutspec;
    /**
     * Public so the spec text can be replaced from outside, directly or through setWd_spec.
     */
    public TextView wd_spec;
    TextView tvStockNum;
    TextView tvDespatchMoney;
    TextView tvDiscountprice;
    TextView tvSynopsis;
    GetBasicInfoPresenter getBasicInfoPresenter;
    LinearLayout llCommentall;
    TextView tvCommenTtitle;
    TextView tvCommentAll;
    RelativeLayout rlOneComment;
    TextView tvCommentContent;
    TextView tvCommentName;
    RoundedImageView ivCommentAvatar;
    private LinearLayout llFlowLayout;
    private FlowTagLayout mFlowTagLayout;

    private TagAdapter<String> mTagAdapter;
    /**
     * Response body of the last successful request; stays null until the first getBasicInfo call
     * with non-null response data.
     */
    public ShopDetailsBean.ResponseDataBean data;
    public ProductDetailActivity activity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity; onStatucChanged
        // relies on this reference for the host's pager, title and tabs.
        activity= (ProductDetailActivity) context;
    }

    /**
     * Read by initView for both the child fragment and the request, so it must be filled before
     * initView runs.
     */
    String product_id;

    /**
     * The id is also kept in the arguments, so a fragment recreated by the system gets it back.
     */
    public static final WaresDetailsFragment newInstance(String id) {
        WaresDetailsFragment f = new WaresDetailsFragment();
        f.product_id = id;
        Bundle args = new Bundle();
        args.putString("product_id", id);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the container adds the view, and initView later finds every
        // child through getView().
        return inflater.inflate(R.layout.fragment_waresdetails, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restoring the id here, before initView, means a recreated fragment sends the same
        // request as a fresh one.
        if (getArguments() != null) {
            product_id = getArguments().getString("product_id");
        }

        // Published before initView, so code reaching the fragment through getInstance can find it
        // while the request is still in flight.
        instance=this;
        initView();
    }
    private SlideDetailsLayout sv_switch;
    private TextView tv;
    /**
     * Depends on getView() being non-null, so it can only run after onCreateView; it ends with
     * getData so the reply never writes into unbound views.
     */
    private void initView() {
        //初始化数据请求presenter
        getBasicInfoPresenter = new GetBasicInfoPresenter(this);
        tvCommenTtitle = (TextView) getView().findViewById(R.id.iv_waresdt_commenttitle);
        tvCommentAll = (TextView) getView().findViewById(R.id.iv_waresdt_commentall);
        rlOneComment = (RelativeLayout) getView().findViewById(R.id.iv_waresdt_onecomment);
        ivCommentAvatar = (RoundedImageView) getView().findViewById(R.id.iv_waresdt_comment_avatar);
        tvCommentName = (TextView) getView().findViewById(R.id.iv_waresdt_comment_name);
        tvCommentContent = (TextView) getView().findViewById(R.id.iv_waresdt_comment_content);
        llCommentall = (LinearLayout) getView().findViewById(R.id.ll_waresdt_commentall);
        llCommentall.setOnClickListener(this);
        rlOneComment.setOnClickListener(this);
        tvTitle = (TextView) getView().findViewById(R.id.tv_title);
        tvPrice = (TextView) getView().findViewById(R.id.tv_waresdt_price);
        tvCurrentPrice = (TextView) getView().findViewById(R.id.tv_waresdt_currentprice);
        wd_layoutspec = (LinearLayout) getView().findViewById(R.id.ll_layoutspec);
        wd_spec = (TextView) getView().findViewById(R.id.wd_spec);
        wd_layoutspec.setOnClickListener(this);
        tvDespatchMoney = (TextView) getView().findViewById(R.id.tv_despatch_money);
        tvDiscountprice = (TextView) getView().findViewById(R.id.tv_waresdt_discountprice);
        tvSynopsis = (TextView) getView().findViewById(R.id.tv_waresdt_synopsis);
        tvStockNum = (TextView) getView().findViewById(R.id.tv_stock_num);
        llFlowLayout = (LinearLayout) getView().findViewById(R.id.ll_flow_layout);
        mFlowTagLayout = (FlowTagLayout) getView().findViewById(R.id.flow_layout);
        // Starts empty; labels arrive later through onlyAddAll in getBasicInfo.
        mTagAdapter = new TagAdapter<String>(getActivity());
        mFlowTagLayout.setAdapter(mTagAdapter);
        sv_switch = (SlideDetailsLayout) getView().findViewById(R.id.sv_switch);
        sv_switch.setOnSlideDetailsListener(this);
        tv = (TextView) getView().findViewById(R.id.tv);
        FragmentManager fragmentManager = getChildFragmentManager();
        // The parameter fragment gets the same product id; commitAllowingStateLoss commits even
        // after state has been saved, at the cost of the transaction possibly not being restored.
        fragmentManager.beginTransaction()
                .replace(R.id.fl_waresdetail, WaresCanshuFragment.newInstance(product_id))
                .commitAllowingStateLoss();

        vp = (ViewPager) getView().findViewById(R.id.vp_waresdetails);
        rgVideo = (RadioGroup) getView().findViewById(R.id.rg_waresdetails_video);
        rbImg = (RadioButton) getView().findViewById(R.id.rb_waresdetails_img);
        rlVideo = (RelativeLayout) getView().findViewById(R.id.rl_waresdetails_video);
        rbImg.setOnClickListener(this);
        //视频区域高度设为屏幕宽度
        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) rlVideo.getLayoutParams();
        linearParams1.height = GetData.getScreenWidth();
        rlVideo.setLayoutParams(linearParams1);


        //图片轮播高度设为屏幕宽度
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) vp.getLayoutParams();
        relativeParams.height = GetData.getScreenWidth();
        // Gives the image pager the same square size as the video area above it.
        vp.setLayoutParams(relativeParams);
        tvIndex = (TextView) getView().findViewById(R.id.tv_waresdetails_index);
        sdtvStart = (StartDownTimerView) getView().findViewById(R.id.sdtv_waresdetails_timer_start);
        llStart = (LinearLayout) getView().findViewById(R.id.ll_waresdetails_start);
        sdtvEnd = (EndDownTimerView) getView().findViewById(R.id.sdtv_waresdetails_timer_end);
        llEnd = (LinearLayout) getView().findViewById(R.id.ll_waresdetails_end);
        tvStarttext = (TextView) getView().findViewById(R.id.tv_waresdetails_starttext);
        tvEndtext = (TextView) getView().findViewById(R.id.tv_waresdetails_endtext);
        getData();

    }

    private void getData() {
        // The presenter replies through getBasicInfo or netError on this fragment; countdown
        // finishes call this again to refresh.
        getBasicInfoPresenter.getBasicInfo(product_id);

    }

    /**
     * Page 0 is the video fragment when a video URL exists, followed by one image fragment per
     * image. With a video and 3 images there are 4 pages; with no video, page 0 is the first
     * image.
     */
    private void advert(final ArrayList<String> images, final ShopDetailsBean.ResponseDataBean.VideosBean bean) {
        List<Fragment> list = new ArrayList<>();
        if (bean.getVideo_url() != null) {
            rbImg.setVisibility(View.VISIBLE);
            ProductDetailVpVideoFragment productDetailVpVideoFragment = ProductDetailVpVideoFragment.newInstance(bean);
            list.add(productDetailVpVideoFragment);
            rgVideo.setVisibility(View.VISIBLE);
            // Keeps child 0 and drops anchor buttons from an earlier call, so a refresh does not
            // duplicate them; with 4 children this removes 3 views starting at index 1.
            if (rgVideo.getChildCount() > 1) {
                rgVideo.removeViews(1, rgVideo.getChildCount() - 1);
            }
            // Buttons are appended in anchor order, so anchor k becomes child k + 1; the seek
            // lookup below depends on that offset.
            for (ShopDetailsBean.ResponseDataBean.VideosBean.AnchorsBean item : bean.getAnchors()) {
                RadioButton radioButton = new RadioButton(getActivity());
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 0);
                radioButton.setLayoutParams(layoutParams);
                radioButton.setText(item.getDesc());
                radioButton.setTextSize(11f);
                // The transparent button drawable hides the radio circle; the selected look comes
                // from the background selector and the text colour state list.
                radioButton.setButtonDrawable(android.R.color.transparent);
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setTextColor(getResources().getColorStateList(R.color.selector_text_color_graywhite));
                radioButton.setBackground(getResources().getDrawable(R.drawable.selector_product_video));

                rgVideo.addView(radioButton);
            }
            rgVideo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Any anchor choice first brings the pager back to the video page and clears
                    // the image button's mark.
                    vp.setCurrentItem(0);
                    rbImg.setSelected(false);
                    int time = 0;
                    // Finds the index of the checked child. Child 0 seeks to 0, and child i seeks
                    // to the end_time of anchor i - 1; for example, checking child 2 seeks to the
                    // end_time of anchor 1.
                    for (int i = 0; i < group.getChildCount(); i++) {
                        if (group.getChildAt(i).getId() == checkedId) {
                            setRbState(i);
                            if (i != 0) {
                                time = bean.getAnchors().get(i - 1).getEnd_time();
                            }
                        }
                    }
                    // Any exception thrown by the seek is ignored; the button marks set above stay
                    // as they are.
                    try {
                        JCMediaManager.instance().mediaPlayer.seekTo(time);
                    } catch (Exception e) {

                    }
                }
            });
            // Marks the first button when the pager is built, matching page 0 being the video.
            rgVideo.getChildAt(0).setSelected(true);
        } else {
            rbImg.setVisibility(View.GONE);
            rgVideo.setVisibility(View.GONE);
        }
        // Each image fragment receives the whole list and its own index.
        int i = 0;
        for (String item : images) {
            ProductDetailVpImageFragment productDetailVpImageFragment = ProductDetailVpImageFragment.newInstance(images, i);
            list.add(productDetailVpImageFragment);
            i++;
        }
        // The adapter is built on the activity's fragment manager, not this fragment's child
        // manager.
        ProductDetailVpAdapter productDetailVpAdapter = new ProductDetailVpAdapter(getActivity().getSupportFragmentManager(), list);
        vp.setAdapter(productDetailVpAdapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With a video, page p shows image p, so position is used as is. Without one,
                // position 0 is image 1, so 1 is added; with 3 images and no video, position 2
                // shows "3/3".
                int index = position;
                // On the video page the counter is hidden.
                if (bean.getVideo_url() != null) {
                    if (position == 0) {
                        tvIndex.setVisibility(View.GONE);
                    } else {
                        tvIndex.setVisibility(View.VISIBLE);
                    }
                } else {
                    index += 1;
                }
                tvIndex.setText(index + "/" + images.size());

            }

            @Override
            public void onPageSelected(int position) {
                // Marks once per page change, so the frames of a scroll back to the video page
                // can't undo an anchor tap: child 0 is marked when coming from an image page. On
                // image pages no anchor is marked and rbImg is selected instead.
                if (bean.getVideo_url() != null) {
                    if (position == 0) {
                        if (rbImg.isSelected()) {
                            rbImg.setSelected(false);
                            setRbState(0);
                        }
                    } else {
                        rbImg.setSelected(true);
                        setRbState(-1);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    /**
     * Passes the stock, SKU, image and price values straight to the activity's static instance.
     */
    private void setdata(int stock,int sku_count,String img,String bigImg,String price,String isVip,String discount_price,String discount_price_title,String fanHui){
        ProductDetailActivity
                .getInstance()
                .getNum(stock,sku_count,img,bigImg,price, isVip, discount_price, discount_price_title, fanHui);
    }

    private void openShopCat() {
        ProductDetailActivity.getInstance().openCat();
    }

    @Override
    public void onClick(View v) {
        // The comment header and the single comment preview both open the same comment list.
        switch (v.getId()) {
            case R.id.ll_layoutspec:
                openShopCat();
                break;
            case R.id.ll_waresdt_commentall:
                //跳到评论列表
                ProductDetailActivity
                        .getInstance()
                        .goComment();
                break;
            case R.id.iv_waresdt_onecomment:
                //跳到评论列表
                ProductDetailActivity
                        .getInstance()
                        .goComment();
                break;

            // Both branches are followed by setCurrentItem(1), so the pager always ends on page 1,
            // which is the first image when a video page exists. It then marks the image button
            // and calls onPause directly on the video fragment, if one is registered.
            case R.id.rb_waresdetails_img:
                if (rgVideo.getChildCount() == 0) {
                    vp.setCurrentItem(0);
                } else {
                    vp.setCurrentItem(1);
                    setRbState(-1);
                }
                vp.setCurrentItem(1);
                rbImg.setSelected(true);
                if (ProductDetailVpVideoFragment.getInstance() != null) {
                    ProductDetailVpVideoFragment.getInstance().onPause();
                }
                break;
        }
    }

    /**
     * Clears the selected and checked state on every child, then selects only the given index.
     * Passing -1 leaves nothing marked; any other value must be below the child count.
     */
    private void setRbState(int position) {
        for (int i = 0; i < rgVideo.getChildCount(); i++) {
            rgVideo.getChildAt(i).setSelected(false);
            ((RadioButton) rgVideo.getChildAt(i)).setChecked(false);
        }
        if (position >= 0) {
            rgVideo.getChildAt(position).setSelected(true);
        }

    }

    /**
     * Starts empty and is replaced by the response list in getBasicInfo; OnBannerClick opens the
     * viewer on whatever it holds at that moment.
     */
    ArrayList<String> images = new ArrayList<>();

    @Override
    public void OnBannerClick(int position) {
        // Opens the picture viewer on the full list at the tapped position, with downloading
        // enabled into the "saveimage" path.
        PictureConfig config = new PictureConfig.Builder().setListData(images)
                .setPosition(position)
                .setDownloadPath("saveimage")
                .needDownload(true)
                .build();

        ImagePagerActivity.startActivity(getActivity(), config);
    }

    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        // When the details panel opens, the host's page swiping is locked, its title is shown and
        // its tab strip is hidden; any other status reverses all three and switches the hint text
        // back.
        if (status == SlideDetailsLayout.Status.OPEN) {
            activity.vp_content.setNoScroll(true);
            activity.tv_title.setVisibility(View.VISIBLE);
            activity.psts_tabs.setVisibility(View.GONE);
            tv.setText("下拉查看商品信息");


        } else {
            activity.vp_content.setNoScroll(false);
            tv.setText("上拉查看商品详情");
            activity.tv_title.setVisibility(View.GONE);
            activity.psts_tabs.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Replaced only by a non-null value from the response; otherwise it keeps the previous value
     * or the empty default.
     */
    String spider_url = "";

    @Override
    public void getBasicInfo(ShopDetailsBean bean) {
        // A reply without response data leaves every view and field unchanged.
        if(bean.getResponse_data()==null){
            return;
        }
        // The detail page may be gone already (Back before this reply); nothing here is shown then.
        if (ProductDetailActivity.getInstance() == null) {
            return;
        }
        data = bean.getResponse_data();
        if (data.getSpider_url() != null) {
            spider_url = data.getSpider_url();
        }
        // The title gets two leading spaces, the first of which is covered by the VIP image span,
        // so the second space separates the icon from the text.
        if (data.getIs_vip().equals("1")) {
            SpannableString spannableString = new SpannableString("  " + data.getTitle());
            VerticalImageSpan imageSpan = new VerticalImageSpan(getActivity(), R.drawable.img_waresdt_isvip);
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvTitle.setText(spannableString);
        } else {
            tvTitle.setText(data.getTitle());
        }

        String priceTitle = data.getPrice_title() + " ¥";
        // The price is parsed as a double and divided by 100 through Arith.div_text, so 1990
        // becomes 19.9 before formatting; the title and currency prefix are drawn at 0.8 size.
        SpannableString spannableString = new SpannableString(priceTitle + Arith.div_text(Double.valueOf(data.getPrice()), 100.0));
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
        spannableString.setSpan(sizeSpan, 0, priceTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spannableString);

        SpannableString spannableString2 = new SpannableString(data.getDiscount_price_title() + " ¥" + Arith.div_text(Double.valueOf(data.getDiscount_price()), 100.0));
        RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(0.6f);
        // The span length adds 2 for the " ¥" that follows the title, so only the number stays
        // full size; a 3-character title shrinks characters 0 to 4.
        spannableString2.setSpan(sizeSpan01,0,data.getDiscount_price_title().length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCurrentPrice.setText(spannableString2);
        tvStockNum.setText("月销" + data.getSale_num() + "笔");
        tvDespatchMoney.setText(data.getPostage());
        // An empty discount text hides its view entirely instead of showing a blank line.
        if (data.getDiscount_price_text().isEmpty()) {
            tvDiscountprice.setVisibility(View.GONE);
        } else {
            tvDiscountprice.setVisibility(View.VISIBLE);
            tvDiscountprice.setText(data.getDiscount_price_text());
        }

        // There is no else branch, so with an empty subtitle the view keeps whatever visibility it
        // already had.
        if (!data.getSub_title().equals("")) {
            tvSynopsis.setVisibility(View.VISIBLE);
            tvSynopsis.setText(data.getSub_title());
        }
        // The count is compared as the string "0". Any other value shows the count in the header
        // along with the avatar, name and text of the single comment.
        if (!data.getComments().getComment_count().equals("0")) {
            tvCommenTtitle.setText("宝贝评论(" + data.getComments().getComment_count() + ")");
            tvCommentAll.setText("查看全部");
            GlideUtil
                    .getIntance()
                    .loaderCornersImg(getActivity(),
                            ivCommentAvatar,
                            data.getComments().getComment_avatar());
            tvCommentName.setText(data.getComments().getComment_username());
            tvCommentContent.setText(data.getComments().getComment_content());
            rlOneComment.setVisibility(View.VISIBLE);
        } else {
            tvCommenTtitle.setText("暂无评价");
            tvCommentAll.setText("      ");
            rlOneComment.setVisibility(View.GONE);
        }
        // on_stock_num is parsed with Integer.valueOf, so it must be a plain integer string or a
        // NumberFormatException is thrown.
        setdata(
                Integer.valueOf(data.getOn_stock_num()),
                data.getSku_count(),
                data.getThumb(),
                data.getBig_thumb(),
                data.getPrice(),
                data.getIs_vip(),
                data.getDiscount_price(),
                data.getDiscount_price_text(),
                data.getFan_you_coin_title());
        // Broadcasts the favourite state as a FavoritesEvent that is true only when is_favorites
        // is 1.
        if (data.getIs_favorites() == 1) {
            RxBus.getInstance().post(new FavoritesEvent(true));
        } else {
            RxBus.getInstance().post(new FavoritesEvent(false));
        }

            // Replaced before advert and before any banner tap, so both use the new list.
            images = data.getImages();

        if (!data.getTips().isEmpty()) {
            ProductDetailActivity.getInstance()
                    .setPrompt(data.getTips());
        }
        ProductDetailActivity.getInstance().isShowBtn(data.getNo_stock(), data.getFlash_sale_status());

        // The pager is built only when there is at least one image; a video with no images leaves
        // it unbuilt.
        if (images.size() != 0) {
            advert(images, data.getVideos());
        }

        // Status "0" hides both countdowns, "1" runs the start countdown and "2" runs the end
        // countdown; any other value leaves both rows as they were.
        if (data.getFlash_sale_status().equals("0")) {
            llStart.setVisibility(View.GONE);
            llEnd.setVisibility(View.GONE);
        } else if (data.getFlash_sale_status().equals("1")) {
            // The timer value is multiplied by 1000 before it reaches setDownTime, so 90 becomes
            // 90000.
            long time = data.getFlash_sale_timer() * 1000;
            sdtvStart.setDownTime(time);
            sdtvStart.startDownTimer();
            // On finish the data is requested again, and the new reply passes through this method,
            // which can switch to the other countdown row.
            sdtvStart.setDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onFinish() {
                    getData();//请求解析接口
                }
            });
            tvStarttext.setText(data.getFlash_sale_time_text());
            llEnd.setVisibility(View.GONE);
            llStart.setVisibility(View.VISIBLE);
        } else if (data.getFlash_sale_status().equals("2")) {
            long time = data.getFlash_sale_timer() * 1000;
            sdtvEnd.setDownTime(time);
            sdtvEnd.startDownTimer();
            sdtvEnd.setDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onFinish() {
                    getData();//请求解析接口
                }
            });
            tvEndtext.setText(data.getFlash_sale_time_text());
            llStart.setVisibility(View.GONE);
            llEnd.setVisibility(View.VISIBLE);
        }
        // Labels are added only when the list is non-empty; the row is shown in that case only.
        if (data.getLabel_lists().size()>0) {
            llFlowLayout.setVisibility(View.VISIBLE);
            mTagAdapter.onlyAddAll(data.getLabel_lists());//标签显示
        }
    }

    @Override
    public void netError(String msg) {
        // A failed request only shows the message; the views keep their previous content.
        IHDUtils.showMessage(msg);
    }

    /**
     * Progress callbacks from the presenter are accepted but have no effect.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    public void setWd_spec(String info) {
        wd_spec.setText(info);
    }

    /**
     * Returns the last fragment that reached onActivityCreated; the reference is static and is
     * cleared in onDestroy.
     */
    public static WaresDetailsFragment getInstance()

    {
        return instance;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests registered under this fragment as their tag.
        OkGo.getInstance().cancelTag(this);
        // A newer fragment that has already replaced the static reference keeps it.
        if (instance == this) {
            instance = null;
        }
        // Removing the buttons and cancelling both timers stops a countdown from calling getData
        // after the fragment is destroyed.
        rgVideo.removeAllViews();
        sdtvEnd.cancelDownTimer();
        sdtvStart.cancelDownTimer();
    }


}
