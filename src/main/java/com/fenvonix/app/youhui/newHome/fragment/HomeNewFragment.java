/*
 * Builds a tabbed home screen. On data init it asks presenters for categories, the latest
 * promotional activity and the unread-message count, and the presenters answer through the
 * view-interface callbacks below. Each category becomes a map holding a name, an id and a child
 * fragment, and the full list of maps feeds a pager adapter that the TabLayout mirrors. A pop-up
 * grid shares the same CategoryAdapter, so picking a cell moves the pager. Tab changes, hide/show
 * and resume/pause pair MobclickAgent page-start and page-end calls keyed by tabTitleName, and a
 * scanned code can be decoded and confirmed through a further presenter.
 */
package com.fenvonix.app.youhui.newHome.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.zxing.activity.CaptureActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.dialog.NewActivityDialog;
import com.fenvonix.app.youhui.durian.newBase.BaseFragment;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.durian.newUtils.SharedPreferencesUtils;
import com.fenvonix.app.youhui.durian.newUtils.control.MyRecyclerView;
import com.fenvonix.app.youhui.homepage.entity.LastActivityBean;
import com.fenvonix.app.youhui.homepage.page.ContactServiceActivity;
import com.fenvonix.app.youhui.homepage.page.MessageCenterActivity;
import com.fenvonix.app.youhui.newHome.adapter.CategoryAdapter;
import com.fenvonix.app.youhui.newHome.adapter.MyViewPagerAdapter;
import com.fenvonix.app.youhui.newHome.entity.GetAllCategoryEntity;
import com.fenvonix.app.youhui.newHome.entity.GetCategoryEntity;
import com.fenvonix.app.youhui.newHome.entity.RedInitBean;
import com.fenvonix.app.youhui.newHome.entity.TabCategoryEntity;
import com.fenvonix.app.youhui.newHome.page.SearchActivity;
import com.fenvonix.app.youhui.newHome.presenter.GetCategoryPresenter;
import com.fenvonix.app.youhui.newHome.presenter.GetLastActivityPresenter;
import com.fenvonix.app.youhui.newHome.presenter.GetReadMsgRedPresenter;
import com.fenvonix.app.youhui.newHome.view.GetCategoryView;
import com.fenvonix.app.youhui.newHome.view.GetLastActivityView;
import com.fenvonix.app.youhui.newHome.view.ReadMsgRedView;
import com.fenvonix.app.youhui.store.entity.ConfirmQrEntity;
import com.fenvonix.app.youhui.store.entity.QrEntity;
import com.fenvonix.app.youhui.store.page.UserTradeInvoicingStatusActivity;
import com.fenvonix.app.youhui.store.presenter.ConfirmQrPresenter;
import com.fenvonix.app.youhui.store.view.ConfirmQrView;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.MyPermissions;
import com.fenvonix.app.youhui.utils.PopwindowAnimationUtil;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.utils.dialogUtils.IsLoginUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeNewFragment extends BaseFragment implements View.OnClickListener, GetCategoryView, ConfirmQrView, GetLastActivityView, ReadMsgRedView {
    /**
     * Request code passed when opening the message centre for a result.
     */
    public static final int HOMENEW_FRAGMENT_CODE = 17;
    private TabLayout tabTitle;
    private ViewPager viewPager;
    /**
     * One map per category, in the order received, with the keys name, id and fragment; because
     * the pager adapter reads this list, page index equals category index.
     */
    List<Map<String, Object>> titleLists = new ArrayList<>();
    private LinearLayout llSearch, llQr;
    private ImageView imgMore;
    private TextView tvAllCategory;
    private RelativeLayout rlTab;
    private CategoryAdapter categoryAdapter;
    private GetCategoryPresenter getCategoryPresenter;
    /**
     * Backing list of categoryAdapter; getCategory adds the same beans here and to titleLists in
     * the same order, so a grid position matches a pager position.
     */
    private List<GetCategoryEntity.ResponseDataBean.ListsBean> lists = new ArrayList<>();
    /**
     * Name of the current tab, used as the analytics page name; it stays empty until a tab is
     * first selected, and onResume/onPause skip analytics while it is empty.
     */
    String tabTitleName = "";
    private PopupWindow ppwCategory;
    private ConfirmQrPresenter confirmQrPresenter;
    private GetLastActivityPresenter getLastActivityPresenter;
    private ImageView ivMessage;
    /**
     * Set in init to the most recently initialised fragment; getInstance returns null before any
     * init has run.
     */
    private static HomeNewFragment instance;
    GetReadMsgRedPresenter getReadMsgRedPresenter;

    @Override
    protected int setView() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void init(View view) {
        instance = this;
        tabTitle = (TabLayout) view.findViewById(R.id.tab_home_title);
        viewPager = (ViewPager) view.findViewById(R.id.vp_home);
        imgMore = (ImageView) view.findViewById(R.id.img_home_more);
        // The tabs mirror the pager adapter's pages, so no tabs exist until getCategory sets an
        // adapter.
        tabTitle.setupWithViewPager(viewPager);
        //注册Tab选中监听事件
        tabTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false jumps straight to the page instead of scrolling through the pages
                // between.
                viewPager.setCurrentItem(tab.getPosition(), false);
                tabTitleName = tab.getText().toString();
                MobclickAgent.onPageStart(tabTitleName); //统计页面
                MobclickAgent.onResume(getActivity());          //统计时长
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The leaving tab's name is used so that onPageEnd closes the same page that
                // onPageStart opened; onTabSelected then overwrites it with the new tab's name.
                tabTitleName = tab.getText().toString();
                MobclickAgent.onPageEnd(tabTitleName);
                MobclickAgent.onPause(getActivity());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        imgMore = (ImageView) view.findViewById(R.id.img_home_more);
        tvAllCategory = (TextView) view.findViewById(R.id.tv_home_all_category);
        // The "all category" label stays hidden until the pop-up opens; it is swapped with the tab
        // row either directly (API 22 and below) or by the in-animation.
        tvAllCategory.setVisibility(View.GONE);
        rlTab = (RelativeLayout) view.findViewById(R.id.rl_home_tab);
        // Created over the still-empty list; rows arrive later through addData in getCategory.
        categoryAdapter = new CategoryAdapter(lists);
        llSearch = (LinearLayout) view.findViewById(R.id.ll_home_search);
        llQr = (LinearLayout) view.findViewById(R.id.ll_home_qr);
        ivMessage = (ImageView) view.findViewById(R.id.iv_home_message);
        llSearch.setOnClickListener(this);
        imgMore.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        llQr.setOnClickListener(this);
        llQr.setOnClickListener(this);
        // A tap on a child view of a grid cell jumps the pager to that same position and closes
        // the pop-up.
        categoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                lists.get(position);
                viewPager.setCurrentItem(position, false);
                disPpw();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each presenter gets this fragment as its view, so results return through the callback
        // methods here.
        getCategoryPresenter = new GetCategoryPresenter(this);
        confirmQrPresenter = new ConfirmQrPresenter(this);
        getLastActivityPresenter = new GetLastActivityPresenter(this);
        getReadMsgRedPresenter = new GetReadMsgRedPresenter(this);
        getCategoryPresenter.getCategory();
        // The id of the last activity shown, defaulting to an empty string, is sent with the
        // request; getLastActivityData saves the new id each time a dialog is shown.
        String activityId =  (String) SharedPreferencesUtils.get(getActivity(), "activityid", "");
        getLastActivityPresenter.getLastActivity(activityId);
        getMessageRed();
    }

    @Override
    public void getAllCategory(List<GetAllCategoryEntity.ResponseDataBean.ListsBean> list) {
    }

    @Override
    public void getCategory(List<GetCategoryEntity.ResponseDataBean.ListsBean> listsBeans) {
        // The same beans go to the grid adapter and to titleLists, which keeps grid and pager
        // positions aligned.
        categoryAdapter.addData(listsBeans);
        for (GetCategoryEntity.ResponseDataBean.ListsBean lb : listsBeans) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", lb.getName());
            map.put("id", lb.getCategory_id());
            // Category id "0" gets the TabHomeFrament page and any other id gets a TabFragment
            // built from that id; for ids "0", "5", "9" the pages are home, TabFragment("5"),
            // TabFragment("9").
            if(lb.getCategory_id().equals("0")){
                map.put("fragment", TabHomeFrament.newInstance());
            }else {
                map.put("fragment", TabFragment.newInstance(lb.getCategory_id() + ""));
            }
            titleLists.add(map);
        }
        // The adapter is built on the activity's fragment manager, not on this fragment's child
        // manager.
        PagerAdapter pagerAdapter = new MyViewPagerAdapter(getActivity().getSupportFragmentManager(), titleLists);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void getTabCategory(List<TabCategoryEntity.ResponseDataBean.ListsBean> list) {

    }

    @Override
    public void getTabAllCategory(List<GetCategoryEntity.ResponseDataBean.ListsBean> list) {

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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_home_more:
                showPpw();
                break;
            case R.id.iv_home_message:
                // An empty token is treated as logged out: a login prompt dialog is shown and the
                // method returns without opening the message centre.
                if (SharedPreferencesUtil.getToken().equals("")) {
                    IsLoginUtil log = new IsLoginUtil();
                    log.showDialog(getActivity(),"您还未登录账号,是否登录?");
                    return;
                }
                Intent inten_msa = new Intent(getActivity(), MessageCenterActivity.class);
                startActivityForResult(inten_msa, HOMENEW_FRAGMENT_CODE);
                break;
            case R.id.ll_home_qr:
                if (SharedPreferencesUtil.getToken().equals("")) {
                    IsLoginUtil log = new IsLoginUtil();
                    log.showDialog(getActivity(),"您还未登录账号,是否登录?");
                    return;
                }
                // This button opens the contact-service screen, passing an empty Bundle under the
                // "bundle" extra; the same login check runs first.
                Intent contactServiceIntent = new Intent(getActivity(), ContactServiceActivity.class);
                Bundle contactServiceBundle = new Bundle();
                contactServiceIntent.putExtra("bundle", contactServiceBundle);
                startActivity(contactServiceIntent);
                break;
            case R.id.ll_home_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // SearchActivity receives a fixed "tag" extra.
                intent.putExtra("tag", "taobao");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 跳转至扫码界面
     */
    private void startQrCode() {
        // The scanner opens only when camera permission is already granted; otherwise permission
        // is requested and nothing else happens on this call. Its result arrives with
        // REQUEST_CODE.
        if (MyPermissions.isOpenCamera(getActivity())) {
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            MyPermissions.setCameraPermissions(getActivity());
        }
    }

    private void showPpw() {
        // The pop-up is built once and reused; measuring with unspecified specs (0, 0) gives its
        // content a height before it is first shown.
        if (ppwCategory == null) {
            ppwCategory = new PopupWindow(getLayoutInflater().inflate(R.layout.ppw_all_category, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            MyRecyclerView myRv = (MyRecyclerView) ppwCategory.getContentView().findViewById(R.id.rv_ppw_all_category);
            myRv.setLayoutManager(MyUtil.getTableManager(getActivity(), 4));
            myRv.setAdapter(categoryAdapter);
            ppwCategory.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Whenever the pop-up closes, the label is hidden and the tab row shown again.
                    if (tvAllCategory.getVisibility() != View.GONE) {
                        tvAllCategory.setVisibility(View.GONE);
                    }
                    tabTitle.setVisibility(View.VISIBLE);
                }
            });
            ppwCategory.getContentView().measure(0, 0);
        }
        // The measured height is passed as a negative offset to the animations; for content 300 px
        // tall the offset is -300.
        int height = ppwCategory.getContentView().getMeasuredHeight();
        // Acts as a toggle: a tap while open closes it. On API 22 and below it is dismissed at
        // once; on newer versions the pop-up is handed to the out-animation.
        if (ppwCategory.isShowing()) {
            if (Build.VERSION.SDK_INT <= 22) {
                disPpw();
            } else {
                ppwCategory.getContentView().startAnimation(PopwindowAnimationUtil.createOutAnimation(getActivity(), -height, ppwCategory));
            }
        } else {
            ppwCategory.getContentView().startAnimation(PopwindowAnimationUtil.createInAnimation(getActivity(), -height, tvAllCategory, tabTitle));
            ppwCategory.showAsDropDown(rlTab);
            // On API 22 and below the label/tab swap is done here; newer versions pass both views
            // to the in-animation instead.
            if (Build.VERSION.SDK_INT <= 22) {
                if (tvAllCategory.getVisibility() != View.VISIBLE) {
                    tvAllCategory.setVisibility(View.VISIBLE);
                    tabTitle.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private int REQUEST_CODE = 1;
    /**
     * onActivityResult compares resultCode with this field (161), not with the platform's
     * Activity.RESULT_OK (-1).
     */
    private int RESULT_OK = 161;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code.
        if (resultCode == RESULT_OK) {
            String scanResult = data.getExtras().getString("qr_scan_result");
            try {
                // The scanned text is Base64-decoded and parsed as JSON into a QrEntity; bad
                // Base64 or bad JSON throws, is caught, and shows the same message as a code with
                // no data.
                String code = new String(Base64.decode(scanResult, Base64.DEFAULT));
                QrEntity entity = JSON.parseObject(code, QrEntity.class);
                if (entity.getData() != null) {
                    confirmQrPresenter.confirmQr(entity.getData());
                } else {
                    IHDUtils.showMessage("非优汇平台二维码");
                }
            } catch (Exception e) {
                e.printStackTrace();
                IHDUtils.showMessage("非优汇平台二维码");
            }
        }
    }

    @Override
    public void confirmQr(ConfirmQrEntity bean) {
        Intent mIntent = new Intent(getActivity(), UserTradeInvoicingStatusActivity.class);
        mIntent.putExtra("data", bean);
        startActivity(mIntent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, the pop-up closes and analytics ends; when shown, a logged-out user gets
        // the plain message icon with no request, while a logged-in user triggers a fresh
        // unread-count request, and both branches restart analytics.
        if (hidden) {
            disPpw();
            MobclickAgent.onPageEnd(tabTitleName);
            MobclickAgent.onPause(getActivity());
        } else {
            if (SharedPreferencesUtil.getToken().equals("")) {
                ivMessage.setImageResource(R.drawable.homepage_message);
                MobclickAgent.onPageStart(tabTitleName);
                MobclickAgent.onResume(getActivity());
                return;
            } else {
                getMessageRed();
            }
            MobclickAgent.onPageStart(tabTitleName);
            MobclickAgent.onResume(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until a tab has been selected, so no page starts under an empty name.
        if (!tabTitleName.equals("")) {
            MobclickAgent.onPageStart(tabTitleName);
            MobclickAgent.onResume(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pop-up is closed whenever the fragment pauses.
        disPpw();
        if (!tabTitleName.equals("")) {
            MobclickAgent.onPageEnd(tabTitleName);
            MobclickAgent.onPause(getActivity());
        }
    }

    private void disPpw(){
        // Safe to call before the pop-up exists or while it is closed; the dismiss listener then
        // shows the tab row again.
        if(ppwCategory != null && ppwCategory.isShowing()){
            tvAllCategory.setVisibility(View.GONE);
            ppwCategory.dismiss();
        }
    }

    /**
     * May return null if no instance has been initialised.
     */
    public static HomeNewFragment getInstance(){
        return instance;
    }

    public void backHome(){
        // Page 0 is the first category received, which is the home page only when id "0" comes
        // first.
        viewPager.setCurrentItem(0);
    }

    public void getMessageRed(){
        getReadMsgRedPresenter.getReadMsg();
    }

    @Override
    public void getLastActivityData(LastActivityBean.Response_data bean) {
        // A dialog appears only when is_show is exactly "1"; its activity id is saved first, so
        // the next request carries it.
        if (bean.getIs_show().equals("1")) {
            SharedPreferencesUtils.put(getActivity(), "activityid", bean.getData().getActivity_id());
            NewActivityDialog.getIntance().newActivity(getActivity(), bean.getType(), bean.getData());
        }
    }

    @Override
    public void getMessageRed(RedInitBean bean) {
        // Any count other than the exact string "0" shows the red icon; for example "3" gives red
        // and "0" gives plain.
        if (!bean.getResponse_data().getTotal_no_read_num().equals("0")) {
            ivMessage.setImageResource(R.drawable.homepage_message_red);
        }else {
            ivMessage.setImageResource(R.drawable.homepage_message);
        }
    }
}
