/*
 * Drives the account tab. It binds the views and switches the screen between a logged-out state
 * and a logged-in state, chosen by whether the saved token is empty. isLogin is the central
 * refresh: it resets or reveals views and asks the presenters for user info, the unread-message
 * flag and the badge counts. Those results come back through getMyInfo, getMessageRed and
 * getRedNum, which store state in fields (invite code, red-packet count and dates, plus status,
 * sales-center permission, order data) that the click handlers read later. Clicks, grid items and
 * returning child activities either navigate or trigger a fresh isLogin or badge request.
 * Analytics page events are paired across resume/pause and show/hide.
 */
package com.fenvonix.app.youhui.user.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.abase.BaseFragment;
import com.fenvonix.app.youhui.attention.page.AttentionListActivity;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.durian.newUtils.SharedPreferencesUtils;
import com.fenvonix.app.youhui.durian.newUtils.control.MyGridView;
import com.fenvonix.app.youhui.homepage.entity.SubmitBean;
import com.fenvonix.app.youhui.homepage.page.ContactServiceActivity;
import com.fenvonix.app.youhui.homepage.page.MessageCenterActivity;
import com.fenvonix.app.youhui.marketingCenter.MarketingCenterActivity;
import com.fenvonix.app.youhui.newHome.entity.RedInitBean;
import com.fenvonix.app.youhui.newHome.presenter.GetMyRedPresenter;
import com.fenvonix.app.youhui.newHome.presenter.GetReadMsgRedPresenter;
import com.fenvonix.app.youhui.newHome.view.ReadMsgRedView;
import com.fenvonix.app.youhui.newHome.view.RedInitView;
import com.fenvonix.app.youhui.physicalStore.page.PhysicalStoreActivity;
import com.fenvonix.app.youhui.report.fragment.DialogFragmentWindow;
import com.fenvonix.app.youhui.shoppingcart.page.PayPlusActivity;
import com.fenvonix.app.youhui.user.adapter.MyClassroomAdapter;
import com.fenvonix.app.youhui.user.entity.MyInfoBean;
import com.fenvonix.app.youhui.user.page.FansActivity;
import com.fenvonix.app.youhui.user.page.FormActivity;
import com.fenvonix.app.youhui.user.page.HongbaoActivity;
import com.fenvonix.app.youhui.user.page.InviteFriendsActivity;
import com.fenvonix.app.youhui.user.page.OrderEarningsActivity;
import com.fenvonix.app.youhui.user.page.PlusActivity;
import com.fenvonix.app.youhui.user.page.TRecordActivity;
import com.fenvonix.app.youhui.user.page.WebJsActivity;
import com.fenvonix.app.youhui.user.page.YouBiActivity;
import com.fenvonix.app.youhui.user.page.huibi.HuiBiActivity;
import com.fenvonix.app.youhui.user.page.login.LoginActivity;
import com.fenvonix.app.youhui.user.page.userinfo.UserInfoActivity;
import com.fenvonix.app.youhui.user.presenter.GetMyInfoPresenter;
import com.fenvonix.app.youhui.user.presenter.UpgradePlusPresenter;
import com.fenvonix.app.youhui.user.view.GetMyInfoView;
import com.fenvonix.app.youhui.user.view.UpgradePlusView;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.utils.dialogUtils.IsLoginUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own click listener and the view for four presenters. Each presenter is built
 * with this in initView, so results arrive through the view methods overridden below.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener, UpgradePlusView, GetMyInfoView, ReadMsgRedView, RedInitView {
    /**
     * Static handle set in onActivityCreated so other classes can reach the fragment through
     * getInstanceMy. It stays null until the first onActivityCreated and after that points at the
     * newest instance.
     */
    private static MyFragment instance;
    RelativeLayout relative_login;
    RelativeLayout relative_nologin;
    ImageView my_plus_brank;
    ImageView my_shezhi;
    ImageView my_message;
    /**
     * Rotation loaded once in initView and run on the plus badge. isLogin restarts it when a token
     * exists and clears it when there is none.
     */
    Animation animation;
    ImageView imgActivity;
    private RoundedImageView imgIcon;
    TextView tvYoubi;
    TextView tvBalance;
    TextView tvWithdraw;
    TextView tvHongbao;
    TextView tvName;
    TextView tvYzmcopy;
    TextView tvMoreclass;
    ImageView img_isplus;
    /**
     * Holds the latest plus dialog built by openPlus; each openPlus call replaces it. It is
     * dismissed both when the upgrade button is tapped and again when the upgrade result arrives.
     */
    Dialog mCameraDialog;
    private TextView tv_my_yhorder_num,tv_my_income_num,tv_my_fans_num;
    /**
     * Invite code from the last logged-in getMyInfo. While it is empty, the copy click returns
     * without touching the clipboard.
     */
    String yqCode = "";
    /**
     * Start and end dates of the red packets from the last getMyInfo, forwarded as the "start" and
     * "end" extras when the red-packet page opens.
     */
    String start_date = "";
    String end_date = "";
    /**
     * Remaining red-packet count parsed in getMyInfo. The red-packet entry opens only when it is
     * above zero, so the initial 0 shows a message instead.
     */
    int hongbaoNum = 0;
    private UpgradePlusPresenter upgradePlusPresenter;
    private GetMyInfoPresenter getMyInfoPresenter;
    GetReadMsgRedPresenter getReadMsgRedPresenter;
    GetMyRedPresenter getMyRedPresenter;
    /**
     * "-1" marks that user info has not arrived yet. getMyInfo overwrites it with the server
     * value, and openPlus hides the upgrade button only for "1".
     */
    String isPlus = "-1";
    private MyGridView gv;
    private RecyclerView rvClass;
    MyClassroomAdapter myClassroomAdapter;
    /**
     * Sales-center permission from getMyInfo. Grid item 6 opens the marketing center only when
     * this equals 1, so the initial -1 leads to the no-permission message.
     */
    int isMC = -1;
    /**
     * Order summary from the logged-in getMyInfo. It is null until then, and the discount-order
     * row ignores clicks while it is null.
     */
    MyInfoBean.Response_data.Order data_order = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        instance = MyFragment.this;
        // initView has to run before isLogin, because isLogin touches the views and presenters
        // that initView creates.
        initView();
        isLogin();
    }

    private void initView() {
        // Every lookup goes through getView(), which returns the layout inflated in onCreateView
        // by the time onActivityCreated runs.
        relative_login = getView().findViewById(R.id.relative_login);
        relative_nologin = getView().findViewById(R.id.relative_nologin);
        my_plus_brank = getView().findViewById(R.id.my_plus_brank);
        my_shezhi = getView().findViewById(R.id.my_shezhi);
        my_message = getView().findViewById(R.id.my_message);
        imgActivity = getView().findViewById(R.id.img_my_activity);
        imgIcon = getView().findViewById(R.id.img_my_icon);
        tvYoubi = getView().findViewById(R.id.tv_my_youbi);
        tvBalance = getView().findViewById(R.id.tv_my_balance);
        tvWithdraw = getView().findViewById(R.id.tv_my_withdraw);
        tvHongbao = getView().findViewById(R.id.tv_my_hongbao);
        tvName = getView().findViewById(R.id.my_name);
        tvYzmcopy = getView().findViewById(R.id.tv_my_yzmcopy);
        img_isplus = getView().findViewById(R.id.img_isplus);

        // Each of these four summary rows has a number badge looked up below. Clicks on every view
        // registered here go to onClick, which checks the token first.
        getView().findViewById(R.id.rl_my_yhorder).setOnClickListener(this);
        getView().findViewById(R.id.rl_my_income).setOnClickListener(this);
        getView().findViewById(R.id.rl_my_fans).setOnClickListener(this);
        getView().findViewById(R.id.rl_my_share).setOnClickListener(this);

        tv_my_yhorder_num = getView().findViewById(R.id.tv_my_yhorder_num);
        tv_my_income_num = getView().findViewById(R.id.tv_my_income_num);
        tv_my_fans_num = getView().findViewById(R.id.tv_my_fans_num);

        // The rotation starts here and starts again in isLogin when logged in; the logged-out
        // branch of isLogin clears it straight away.
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.my_rotate);
        my_plus_brank.startAnimation(animation);

        getView().findViewById(R.id.ll_my_balance).setOnClickListener(this);
        getView().findViewById(R.id.ll_my_withdraw).setOnClickListener(this);
        getView().findViewById(R.id.ll_my_youbi).setOnClickListener(this);
        getView().findViewById(R.id.tv_my_nologin).setOnClickListener(this);
        getView().findViewById(R.id.ll_my_hongbao).setOnClickListener(this);
        imgIcon.setOnClickListener(this);
        tvYzmcopy.setOnClickListener(this);
        tvName.setOnClickListener(this);
        my_plus_brank.setOnClickListener(this);
        my_shezhi.setOnClickListener(this);
        my_message.setOnClickListener(this);

        // The presenters are created after the views because their callbacks write into those
        // views.
        upgradePlusPresenter = new UpgradePlusPresenter(this);
        getMyInfoPresenter = new GetMyInfoPresenter(this);
        getReadMsgRedPresenter = new GetReadMsgRedPresenter(this);
        getMyRedPresenter = new GetMyRedPresenter(this);

        gv = getView().findViewById(R.id.gv_my);
        String[] from = {"image", "text"};
        // The from keys must match the keys getData puts in each map, and they pair by index with
        // the id array: "image" fills the item image and "text" fills the label.
        SimpleAdapter mAdapter = new SimpleAdapter(getActivity(), getData(Imgs, Strs), R.layout.item_you_new, from, new int[]{R.id.img_item_you_new, R.id.tv_item_you_new});
        gv.setAdapter(mAdapter);

        this.tvMoreclass = this.getView().findViewById(R.id.tv_my_moreclass);
        rvClass = this.getView().findViewById(R.id.rv_my_class);
        rvClass.setLayoutManager(MyUtil.getHManager(getActivity()));
        // The adapter starts empty; getMyInfo clears and refills it on every info load.
        myClassroomAdapter = new MyClassroomAdapter(getActivity());
        rvClass.setAdapter(myClassroomAdapter);

        // Must run after gv is assigned above, since it sets the grid's item listener.
        listenIn();
    }

    private void listenIn() {
        // Grid positions follow the order of Imgs and Strs. Only positions 1 to 6 have a case; any
        // other position falls to default and does nothing.
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every grid item needs a token. With an empty token the login prompt dialog is
                // shown instead of navigating.
                if (SharedPreferencesUtil.getToken().equals("")) {
                    IsLoginUtil log = new IsLoginUtil();
                    log.showDialog(getActivity(), "您还未登录账号,是否登录?");
                } else {
                    switch (i) {
                        case 1:
                            Intent record = new Intent(getActivity(), TRecordActivity.class);
                            startActivity(record);
                            break;
                        case 2:
                            Intent contactServiceIntent = new Intent(getActivity(), ContactServiceActivity.class);
                            Bundle contactServiceBundle = new Bundle();
                            contactServiceIntent.putExtra("bundle", contactServiceBundle);
                            startActivity(contactServiceIntent);
                            break;
                        case 3:
                            Intent inten_you = new Intent(getActivity(), WebJsActivity.class);
                            Bundle after = new Bundle();
                            after.putString("title", "售后申请");
                            after.putInt("type", 0);
                            // The web page URL is BlueCall.BaseUrl_web plus the page path, with
                            // the current token as the access_token query parameter. The "bundle"
                            // extra with title, type 0 and context is the same shape used for the
                            // banner and classroom links.
                            after.putString("context", BlueCall.BaseUrl_web + "/aftersale/aftersale.html?access_token=" + SharedPreferencesUtil.getToken());
                            inten_you.putExtra("bundle", after);
                            startActivity(inten_you);
                            break;
                        case 4:
                            Intent intenPhysicalStore = new Intent(getActivity(), PhysicalStoreActivity.class);
                            startActivity(intenPhysicalStore);
                            break;
                        case 5:
                            Intent inten_attention = new Intent(getActivity(), AttentionListActivity.class);
                            startActivity(inten_attention);
                            break;
                        case 6:
                            // isMC comes from the last logged-in getMyInfo. Until that arrives it
                            // stays -1 and this branch shows the message.
                            if (isMC == 1) {
                                Intent inten_marke = new Intent(getActivity(), MarketingCenterActivity.class);
                                startActivity(inten_marke);
                            } else {
                                IHDUtils.showMessage("您暂时没有权限！需晋升为销售专员！");
                            }

                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // renovate_user acts as a one-shot flag. When it holds "is", this resume reloads the whole
        // view through isLogin and then sets it to "no", so later resumes skip the reload.
        if (GetData.renovate_user.equals("is")) {
            isLogin();
            GetData.setRenovate_user("no");
        }
        // This page start and resume pairs with the page end and pause sent in onPause.
        MobclickAgent.onPageStart("我的");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onClick(View v) {
        // Logged-out gate: only the login link navigates, and every other registered view shows
        // the login prompt dialog.
        if (SharedPreferencesUtil.getToken().equals("")) {
            if (v.getId() == R.id.tv_my_nologin) {// 跳转登录
                Intent login_sznologin = new Intent(getActivity(), LoginActivity.class);
                startActivity(login_sznologin);
            } else {
                IsLoginUtil log = new IsLoginUtil();
                log.showDialog(getActivity(), "您还未登录账号,是否登录?");
            }
        } else {
            switch (v.getId()) {
                case R.id.img_my_icon:// 个人信息
                    Intent inten2 = new Intent(getActivity(), UserInfoActivity.class);
                    startActivity(inten2);
                    break;
                case R.id.ll_my_youbi:// 有币
                    Intent inten_jifen = new Intent(getActivity(), YouBiActivity.class);
                    startActivity(inten_jifen);
                    break;
                case R.id.ll_my_balance:// 余额
                    Intent orderEarningsIntent1 = new Intent(getActivity(), OrderEarningsActivity.class);
                    orderEarningsIntent1.putExtra("tag", 1);
                    // Request code 10 makes onActivityResult refresh the badge counts on return.
                    // This row passes tag 1, while the income row passes tag 0 to the same
                    // activity.
                    startActivityForResult(orderEarningsIntent1, 10);
                    break;
                case R.id.ll_my_withdraw:// 返呗
                    Intent inten_tx = new Intent(getActivity(), HuiBiActivity.class);
                    // Request code 8 makes onActivityResult rerun isLogin on return, which reloads
                    // all user data.
                    startActivityForResult(inten_tx, 8);
                    break;
                case R.id.ll_my_hongbao:// 跳转红包
                    // hongbaoNum is the count parsed at the last load. With zero the page is not
                    // opened and a message is shown.
                    if (hongbaoNum > 0) {
                        Intent intent_hongbao = new Intent(getActivity(), HongbaoActivity.class);
                        intent_hongbao.putExtra("start", start_date);
                        intent_hongbao.putExtra("end", end_date);
                        startActivity(intent_hongbao);
                    } else {
                        IHDUtils.showMessage("您还没有可用红包");
                    }
                    break;

                case R.id.tv_my_yzmcopy:// 邀请码复制
                    // Nothing to copy before the invite code has loaded.
                    if (yqCode.equals("")) {
                        return;
                    }
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setText(yqCode);
                    // The copied code is also saved under the "appcopy" key in shared preferences,
                    // next to the clipboard copy.
                    SharedPreferencesUtils.put(getActivity(),"appcopy",yqCode);
                    IHDUtils.showMessage("已复制邀请码");
                    break;
                case R.id.my_name:// 个人信息
                    Intent inten1 = new Intent(getActivity(), UserInfoActivity.class);
                    startActivity(inten1);
                    break;
                case R.id.my_message:// 消息
                    Intent inten_msa = new Intent(getActivity(), MessageCenterActivity.class);
                    // Request code 9 refreshes only the unread-message icon on return.
                    startActivityForResult(inten_msa, 9);
                    break;
                case R.id.my_shezhi:// 设置
                    Intent inten_guangli = new Intent(getActivity(), UserInfoActivity.class);
                    startActivity(inten_guangli);
                    break;
                case R.id.my_plus_brank:// plus
                    openPlus();
                    break;
                case R.id.rl_my_yhorder://优惠订单
                    // Null until a logged-in getMyInfo has returned, so taps made before that are
                    // ignored.
                    if(null == data_order){
                        return;
                    }
                    Intent inten_form = new Intent(getActivity(), FormActivity.class);
                    // The order object goes as an intent extra, so its type has to be Serializable
                    // or Parcelable for putExtra to accept it. Request code 8 reloads everything
                    // on return.
                    inten_form.putExtra("data_order",data_order);
                    startActivityForResult(inten_form, 8);
                    break;
                case R.id.rl_my_income://推荐收益
                    Intent orderEarningsIntent = new Intent(getActivity(), OrderEarningsActivity.class);
                    orderEarningsIntent.putExtra("tag", 0);
                    startActivityForResult(orderEarningsIntent, 10);
                    break;
                case R.id.rl_my_fans://我的粉丝
                    Intent inten_fans = new Intent(getActivity(), FansActivity.class);
                    startActivityForResult(inten_fans, 10);
                    break;
                case R.id.rl_my_share://邀请分享
                    Intent inten_share = new Intent(getActivity(), InviteFriendsActivity.class);
                    startActivity(inten_share);
                    break;
            }
        }
    }

    private void openPlus() {
        // A new dialog is built on every tap. mCameraDialog keeps only the latest one so the
        // upgrade path can dismiss it.
        mCameraDialog = new Dialog(getActivity(), R.style.bottomDialog);
        mCameraDialog.setContentView(R.layout.dialog_plus);
        //图片动画

        ImageView dp_wagguan = (ImageView) mCameraDialog.findViewById(R.id.dp_wagguan);
        ImageView dp_zi = (ImageView) mCameraDialog.findViewById(R.id.dp_zi);
        ImageView dp_zx = (ImageView) mCameraDialog.findViewById(R.id.dp_zx);

        LinearLayout dialog_Plusplus_fan = (LinearLayout) mCameraDialog.findViewById(R.id.dialogplus_fan);
        LinearLayout dialog_Plusplus_chan = (LinearLayout) mCameraDialog.findViewById(R.id.dialogplus_chan);
        LinearLayout dialog_Plusplus_ji = (LinearLayout) mCameraDialog.findViewById(R.id.dialogplus_ji);
        LinearLayout dialog_Plusplus_fenhong = (LinearLayout) mCameraDialog.findViewById(R.id.dialogplus_fenhong);
        LinearLayout dialog_Plusplus_tui = (LinearLayout) mCameraDialog.findViewById(R.id.dialogplus_tui);
        TextView dialog_Plus = (TextView) mCameraDialog.findViewById(R.id.dialog_Plus);
        // While isPlus is still "-1", the upgrade button keeps the visibility set in the layout.
        // After loading, "1" hides it and any other value, for example "0", shows it.
        if (!isPlus.equals("-1")) {//判断网络是否请求过
            if (isPlus.equals("1")) {
                dialog_Plus.setVisibility(View.GONE);
            } else {
                dialog_Plus.setVisibility(View.VISIBLE);
            }
        }
        TextView dialogplus_more = (TextView) mCameraDialog.findViewById(R.id.dialogplus_more);
        dialog_Plusplus_fan.setOnClickListener(dialogClickListener);
        dialog_Plusplus_chan.setOnClickListener(dialogClickListener);
        dialog_Plusplus_ji.setOnClickListener(dialogClickListener);
        dialog_Plusplus_fenhong.setOnClickListener(dialogClickListener);
        dialog_Plusplus_tui.setOnClickListener(dialogClickListener);
        dialog_Plus.setOnClickListener(dialogClickListener);
        dialogplus_more.setOnClickListener(dialogClickListener);
        mCameraDialog.getWindow().setGravity(Gravity.CENTER);
        // The dialog takes the width from GetData.getScreenWidth and the height of its content.
        mCameraDialog.getWindow().setLayout(GetData.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mCameraDialog.setCanceledOnTouchOutside(true);
        mCameraDialog.show();
        // The animations start after show(). This local animation shadows the field of the same
        // name, and one animation object is shared by the last two images.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_plus_wg);
        dp_wagguan.startAnimation(animation);
        Animation animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_plus_zi);
        dp_zi.startAnimation(animation1);
        dp_zx.startAnimation(animation1);

        mCameraDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * Built as a field initializer, so it exists before openPlus wires it. All dialog items share
     * it and branch on the view id.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogFragmentWindow fragmentWindow = new DialogFragmentWindow();
            // Every window gets the same five texts. Only "from" differs, and it names the clicked
            // item as "one" to "five".
            Bundle args = new Bundle();
            args.putString("first", "这是第一个浮层");
            args.putString("second", "这是第二个浮层");
            args.putString("three", "这是第三个浮层");
            args.putString("four", "这是第四个浮层");
            args.putString("five", "这是第五个浮层");
            switch (v.getId()) {
                case R.id.dialogplus_fan:// 返利
                    args.putString("from", "one");
                    fragmentWindow.setArguments(args);
                    // Each tap shows a fresh DialogFragmentWindow under an empty tag.
                    fragmentWindow.show(getFragmentManager(), "");
                    break;
                case R.id.dialogplus_chan:
                    args.putString("from", "two");
                    fragmentWindow.setArguments(args);
                    fragmentWindow.show(getFragmentManager(), "");
                    break;
                case R.id.dialogplus_ji:
                    args.putString("from", "three");
                    fragmentWindow.setArguments(args);
                    fragmentWindow.show(getFragmentManager(), "");
                    break;
                case R.id.dialogplus_fenhong:// 分红
                    args.putString("from", "four");
                    fragmentWindow.setArguments(args);
                    fragmentWindow.show(getFragmentManager(), "");
                    break;
                case R.id.dialogplus_tui:
                    args.putString("from", "five");
                    fragmentWindow.setArguments(args);
                    fragmentWindow.show(getFragmentManager(), "");
                    break;
                case R.id.dialog_Plus:// plus升级
                    // The dialog is dismissed before the request. upgradePlus dismisses it again
                    // when the result comes back.
                    if (mCameraDialog != null) {
                        mCameraDialog.dismiss();
                    }
                    upgrade_plus();
                    break;
                case R.id.dialogplus_more:// plus详情
                    Intent mIntent = new Intent(getActivity(), PlusActivity.class);
                    mIntent.putExtra("isPlus", isPlus);
                    mIntent.putExtra("title", "Plus会员介绍");
                    // The details page gets the current isPlus (possibly still "-1") and a URL
                    // carrying the token. Request code 8 reloads user data on return.
                    mIntent.putExtra("url", BlueCall.BaseUrl_web + "/user/plus/index.html?" + "access_token=" + SharedPreferencesUtil.getToken());
                    startActivityForResult(mIntent, 8);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * plus升级请求
     */
    private void upgrade_plus() {
        // The presenter was given this fragment as its UpgradePlusView in initView; upgradePlus
        // below is that interface's callback.
        upgradePlusPresenter.upgradePlus();
    }

    @Override
    public void upgradePlus(SubmitBean bean) {
        // Dismisses the plus dialog again, even if the button already dismissed it, then opens
        // payment with the returned pay number. Request code 8 makes the return reload user data.
        mCameraDialog.dismiss();
        Intent intent = new Intent(getActivity(), PayPlusActivity.class);
        intent.putExtra("pay_number", bean.getResponse_data().getPay_number());
        startActivityForResult(intent, 8);
    }

    /**
     * 用户信息显示
     *
     * @param bean
     * @param islogin 是否登录
     */
    @Override
    public void getMyInfo(MyInfoBean bean, String islogin) {

        // Only the "login" response fills user fields. The classroom part after this block runs
        // for both "login" and "nologin", which is why the logged-out path of isLogin still
        // requests info.
        if (islogin.equals("login")) { //已登录
            MyInfoBean.Response_data.User_info data_user = bean.getResponse_data().getUser_info();
            GlideUtil.getIntance().loaderCornersImg(getActivity(), imgIcon, data_user.getAvatar());
            // Each amount string is parsed with Double.valueOf and passed to Arith.div_text
            // together with 100. A string that is not a number makes Double.valueOf throw
            // NumberFormatException.
            tvYoubi.setText(Arith.div_text(Double.valueOf(data_user.getYou_coin()), 100));
            tvBalance.setText(Arith.div_text(Double.valueOf(data_user.getHui_coin_freeze()), 100));
            tvWithdraw.setText(Arith.div_text(Double.valueOf(data_user.getCan_provide_hui_coin()), 100));
            isPlus = data_user.getIs_plus();
            isMC = data_user.getHas_salescenter_permission();
            // isPlus is written to preferences here, and the plus icon below reads it back from
            // there, so the icon follows the value just saved.
            SharedPreferencesUtil.putIsplus(isPlus);
            tvName.setText(data_user.getShow_name());
            yqCode= data_user.getUser_code();
            // yqCode, set just above, is what the copy click puts on the clipboard; the label only
            // adds a prefix for display.
            tvYzmcopy.setText("邀请码：" + data_user.getUser_code());
            SharedPreferencesUtil.putPhone(data_user.getPhone());//保存手机号
            //Plus图标
            if (SharedPreferencesUtil.getIsplus().equals("1")) {
                img_isplus.setVisibility(View.VISIBLE);
            } else {
                img_isplus.setVisibility(View.INVISIBLE);
            }
            //活动按钮
            final MyInfoBean.Response_data.Banner data_activity = bean.getResponse_data().getBanner();
            // The banner is shown and wired only when its status is "1". Otherwise the image keeps
            // its current visibility, which the logged-out branch of isLogin sets to GONE.
            if(data_activity.getStatus().equals("1")){
                imgActivity.setVisibility(View.VISIBLE);
                GlideUtil.getIntance().loaderImg(getActivity(), imgActivity, data_activity.getThumb());
                // data_activity is final so this listener captures this response's banner; each
                // info load with status "1" replaces the listener.
                imgActivity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(getActivity(), WebJsActivity.class);
                        Bundle rookieBundle = new Bundle();
                        rookieBundle.putString("title", data_activity.getTitle());
                        rookieBundle.putInt("type", 0);
                        rookieBundle.putString("context", data_activity.getUrl());
                        mIntent.putExtra("bundle", rookieBundle);
                        startActivity(mIntent);
                    }
                });
            }
            //红包
            MyInfoBean.Response_data.Red data_hongbao = bean.getResponse_data().getRed();
            // The surplus count string is parsed to an int. For example, "3" sets hongbaoNum to 3
            // and enables the red-packet entry, while "0" keeps it showing the message.
            hongbaoNum = Integer.valueOf(data_hongbao.getSurplus_num());
            tvHongbao.setText(hongbaoNum+"");
            start_date = data_hongbao.getStart_date();
            end_date = data_hongbao.getEnd_date();
            //优惠订单
            data_order = bean.getResponse_data().getOrder();
            // A total of exactly "0" hides the badge. Any other string is shown through
            // IHDUtils.getDoubleDigit.
            if(!data_order.getTotal().equals("0")){
                tv_my_yhorder_num.setVisibility(View.VISIBLE);
                tv_my_yhorder_num.setText(IHDUtils.getDoubleDigit(data_order.getTotal()));
            }else{
                tv_my_yhorder_num.setVisibility(View.GONE);
            }

        }
        //课堂
        List<MyInfoBean.Response_data.Youhui_classroom> data_class = bean.getResponse_data().getYouhui_classroom();
        // Clearing first stops repeated loads, one per isLogin, from appending duplicate classroom
        // rows.
        myClassroomAdapter.cleanRV();
        myClassroomAdapter.addData(data_class);
        myClassroomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is fetched from the adapter at click time, so the listener opens
                // whatever row sits at the tapped position now.
                MyInfoBean.Response_data.Youhui_classroom data = (MyInfoBean.Response_data.Youhui_classroom) adapter.getItem(position);
                Intent mIntent = new Intent(getActivity(), WebJsActivity.class);
                Bundle rookieBundle = new Bundle();
                rookieBundle.putString("title", data.getTitle());
                rookieBundle.putInt("type", 0);
                rookieBundle.putString("context", data.getUrl());
                mIntent.putExtra("bundle", rookieBundle);
                startActivity(mIntent);
            }
        });
        // Captured as final so the "more" link opens this response's title and URL; each load
        // replaces the listener.
        final MyInfoBean.Response_data.More_classroom data_moreClass = bean.getResponse_data().getMore_classroom();
        tvMoreclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent more = new Intent(getActivity(), WebJsActivity.class);
                Bundle rookieBundle = new Bundle();
                rookieBundle.putString("title", data_moreClass.getTitle());
                rookieBundle.putInt("type", 0);
                rookieBundle.putString("context", data_moreClass.getUrl());
                more.putExtra("bundle", rookieBundle);
                startActivity(more);
            }
        });
    }

    /**
     * Public refresh used by onActivityCreated, onResume, getupData and request code 8. It reads
     * the token on every call, so it reflects a login or logout done on another screen.
     */
    public void isLogin() {
        if (SharedPreferencesUtil.getToken().equals("")) { //未登录
            // Logged-out branch: stops the rotation, hides user-only views, resets the shown
            // amounts to "0", hides the badges, restores the plain message icon and clears
            // MainActivity's red dot, because no badge counts are requested in this state.
            my_plus_brank.clearAnimation();
            relative_login.setVisibility(View.GONE);
            tvYzmcopy.setVisibility(View.GONE);
            relative_nologin.setVisibility(View.VISIBLE);
            my_plus_brank.setVisibility(View.INVISIBLE);
            my_message.setVisibility(View.GONE);
            my_shezhi.setVisibility(View.GONE);
            tvYoubi.setText("0");
            tvBalance.setText("0");
            tvWithdraw.setText("0");
            tvHongbao.setText("0");
            imgActivity.setVisibility(View.GONE);
            tv_my_yhorder_num.setVisibility(View.GONE);
            tv_my_income_num.setVisibility(View.GONE);
            tv_my_fans_num.setVisibility(View.GONE);
            my_message.setImageResource(R.drawable.my_message);
            MainActivity.getInstance().isShowRed(false);
            // "nologin" still loads the classroom list, which getMyInfo fills in both states.
            getMyInfoPresenter.getMyInfo("nologin");
        } else {
            // Logged-in branch: restores the views hidden above and sends three requests, for user
            // info, the unread-message flag and the badge counts. Their results arrive through
            // getMyInfo, getMessageRed and getRedNum.
            my_plus_brank.startAnimation(animation);
            relative_login.setVisibility(View.VISIBLE);
            relative_nologin.setVisibility(View.GONE);
            tvYzmcopy.setVisibility(View.VISIBLE);
            my_plus_brank.setVisibility(View.VISIBLE);
            my_message.setVisibility(View.VISIBLE);
            my_shezhi.setVisibility(View.VISIBLE);
            getMyInfoPresenter.getMyInfo("login");
            getupRed();
            getMyRedPresenter.getMyRed();
        }
    }

    // 集合
    private int[] Imgs = {R.drawable.user_taoorder_btn, R.drawable.user_transaction_btn, R.drawable.user_feedback_btn,
            R.drawable.user_after_sales_btn, R.drawable.user_store_btn, R.drawable.user_attention_btn, R.drawable.marketing_center};
    /**
     * Imgs and Strs are instance fields set at construction, so they are filled before initView
     * passes them to getData. Entries pair by index, and that index is the grid position handled
     * in listenIn.
     */
    private String[] Strs = {"淘宝订单", "交易记录", "专属客服", "退换/售后", "实体店", "我的关注", "营销中心"};

    /**
     * Builds one map per image, keyed "image" and "text" to match the SimpleAdapter from array. It
     * loops over imgs.length, so names must be at least as long or names[i] throws
     * ArrayIndexOutOfBoundsException. With the seven images and seven labels above, it returns
     * seven maps.
     */
    public List<Map<String, Object>> getData(int[] imgs, String[] names) {
        //imgs和names的长度相同
        List<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < imgs.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", imgs[i]);
            map.put("text", names[i]);
            data_list.add(map);
        }

        return data_list;
    }

    /**
     * Public wrapper that only runs isLogin.
     */
    public void getupData() {
        isLogin();
    }

    /**
     * Requests only the unread-message flag. It is used by isLogin and after the message center
     * returns with request code 9.
     */
    public void getupRed() {
        getReadMsgRedPresenter.getReadMsg();
    }

    /**
     * Returns the fragment stored in onActivityCreated, or null if none has been created yet.
     */
    public static MyFragment getInstanceMy() {
        return instance;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 8 reloads everything through isLogin, 9 refreshes the message icon and 10
        // refreshes only the badge counts. resultCode is not checked, so a cancelled child still
        // triggers the refresh.
        switch (requestCode) {
            case 8:
                isLogin();
                break;
            case 9:
                getupRed();
                break;
            case 10:
                getMyRedPresenter.getMyRed();//刷新红点
                break;
        }
    }

    @Override
    public void netError(String msg) {
        // Shows the error text from a presenter as a message; no view is reset.
        IHDUtils.showMessage(msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getMessageRed(RedInitBean bean) {
        // The unread total is compared as a string: exactly "0" gives the plain icon, and anything
        // else, such as "5", gives the red one.
        if (!bean.getResponse_data().getTotal_no_read_num().equals("0")) {
            my_message.setImageResource(R.drawable.my_message_red);
        } else {
            my_message.setImageResource(R.drawable.my_message);
        }
    }

    @Override
    public void getRedNum(RedInitBean bean) {
        // Each badge hides on "0" and otherwise shows its number through getDoubleDigit. The
        // income badge and the fans badge are set independently.
        if(!bean.getResponse_data().getRecommend_order_num_new().getNum().equals("0")){
            tv_my_income_num.setVisibility(View.VISIBLE);
            tv_my_income_num.setText(IHDUtils.getDoubleDigit(bean.getResponse_data().getRecommend_order_num_new().getNum()));
        }else{
            tv_my_income_num.setVisibility(View.GONE);
        }
        if(!bean.getResponse_data().getRecommend_num_new().getNum().equals("0")){
            tv_my_fans_num.setVisibility(View.VISIBLE);
            tv_my_fans_num.setText(IHDUtils.getDoubleDigit(bean.getResponse_data().getRecommend_num_new().getNum()));
        }else{
            tv_my_fans_num.setVisibility(View.GONE);
        }
        // my_new drives the red dot on MainActivity through its static instance. This matches the
        // false that the logged-out branch of isLogin sets.
        if(!bean.getResponse_data().getMy_new().getNum().equals("0")){
            MainActivity.getInstance().isShowRed(true);
        }else{
            MainActivity.getInstance().isShowRed(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched with hide/show gets this call instead of onResume/onPause, so the
        // same analytics pairs are sent here.
        if (!hidden) {
            //相当于onFragmentResume
            MobclickAgent.onPageStart("我的");
            MobclickAgent.onResume(getActivity());
        } else {
            //相当于onFragmentPause
            MobclickAgent.onPageEnd("我的");
            MobclickAgent.onPause(getActivity());
        }
    }
}
