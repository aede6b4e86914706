package com.fenvonix.app.youhui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.durian.lib.bus.RxBus;
import com.fenvonix.app.youhui.abase.OldBaseActivity;
import com.fenvonix.app.youhui.category.page.CategoryFragment;
import com.fenvonix.app.youhui.homepage.entity.ChangeShopCatBean;
import com.fenvonix.app.youhui.homepage.view.PutFormNumView;
import com.fenvonix.app.youhui.newHome.entity.RedInitBean;
import com.fenvonix.app.youhui.newHome.event.JumpHomeEvent;
import com.fenvonix.app.youhui.newHome.fragment.HomeNewFragment;
import com.fenvonix.app.youhui.newHome.presenter.GetMyRedPresenter;
import com.fenvonix.app.youhui.newHome.presenter.GetShopNumPresenter;
import com.fenvonix.app.youhui.newHome.view.GetShopNumView;
import com.fenvonix.app.youhui.newHome.view.RedInitView;
import com.fenvonix.app.youhui.shoppingcart.fragment.ShopCatFragment;
import com.fenvonix.app.youhui.user.fragment.MyFragment;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 程序主页
 * 底部四栏（首页、分类、购物车、我的）。
 */
public class MainActivity extends OldBaseActivity implements PutFormNumView, RedInitView, GetShopNumView {

    TextView textview_tab1;
    TextView textview_tab3;
    TextView textview_tab4;
    TextView textview_tab5;

    TextView text_shop_count;

    private HomeNewFragment homePageFragment;
    private CategoryFragment categoryFragment;
    private ShopCatFragment shopingCartFragment;
    private MyFragment myFragment;

    GetMyRedPresenter getMyRedPresenter;
    GetShopNumPresenter getShopNumPresenter;

    TextView tvMyRed;

    RelativeLayout rlMy;
    RelativeLayout rlShopcat;

    private static MainActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A missing token is stored as an empty string, so later reads get a non-null value.
        if (SharedPreferencesUtil.getToken() == null) {
            SharedPreferencesUtil.putToken("");
        }

        instance = this;

        GetData.setScreenWidth(IHDUtils.getScreenWidth(MainActivity.this));
        initView();
    }

    private void initView(){
        textview_tab1 = findViewById(R.id.textview_tab1);
        textview_tab3 = findViewById(R.id.textview_tab3);
        textview_tab4 = findViewById(R.id.textview_tab4);
        textview_tab5 = findViewById(R.id.textview_tab5);
        text_shop_count = findViewById(R.id.text_shop_count);
        tvMyRed = findViewById(R.id.text_main_my_red);
        rlMy = findViewById(R.id.rl_main_my);
        rlShopcat = findViewById(R.id.rl_main_shopcat);
        if (homePageFragment == null) {
            homePageFragment = new HomeNewFragment();
            // Home is the default tab, so its fragment is added right away unless one was restored.
            // The others are created on first selection.
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, homePageFragment).commit();
        }
        textview_tab1.setOnClickListener(tabClickListener);
        textview_tab3.setOnClickListener(tabClickListener);
        rlShopcat.setOnClickListener(tabClickListener);
        rlMy.setOnClickListener(tabClickListener);
        textview_tab1.setSelected(true);

        getShopNumPresenter = new GetShopNumPresenter(this);
        getMyRedPresenter = new GetMyRedPresenter(this);
        getMyRedPresenter.getMyRed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getNumall();
    }

    /**
     * 获取购物车的数量
     */
    public void getNumall () {
        getShopNumPresenter.getShopNum(null);
    }

    private void upDataUser() {
        GetData.setRenovate_user("no");
        MyFragment.getInstanceMy().getupData();
    }

    public void setZero() {
        text_shop_count.setVisibility(View.INVISIBLE);
    }

    private View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Tapping the tab that is already selected does not switch anything. Only the home tab
            // reacts, by calling toHome.
            if (v.getId() != currentId) {
                changeSelect(v.getId());
                changeFragment(v.getId());
                currentId = v.getId();
            } else {
                if (v.getId() == R.id.textview_tab1) {
                    toHome();
                }
            }
        }
    };

    public static void toHome(){
        // HomeNewFragment.getInstance() is null before the home fragment exists, so the call is
        // skipped then.
        if (HomeNewFragment.getInstance()!=null)
            HomeNewFragment.getInstance().backHome();
    }

    /**
     * Starts on the home tab, matching the fragment added and the tab selected in initView.
     */
    private int currentId = R.id.textview_tab1;

    private void changeFragment(int id) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Every existing fragment is hidden first, so only the one shown or added below stays
        // visible.
        hideFragments(ft);
        if (id == R.id.textview_tab1) {// 首页
            if (homePageFragment == null) {
                homePageFragment = new HomeNewFragment();
                ft.add(R.id.main_container, homePageFragment);
            } else {
                ft.show(homePageFragment);
            }
        } else if (id == R.id.rl_main_shopcat) {// 购物车
            if (shopingCartFragment == null) {
                shopingCartFragment = new ShopCatFragment();
                ft.add(R.id.main_container, shopingCartFragment);
            } else {
                ft.show(shopingCartFragment);
            }
        } else if (id == R.id.textview_tab3) {// 分类
            if (categoryFragment == null) {
                categoryFragment = new CategoryFragment();
                ft.add(R.id.main_container, categoryFragment);
            } else {
                ft.show(categoryFragment);
            }
        } else if (id == R.id.rl_main_my) {// 我的
            if (myFragment == null) {
                myFragment = new MyFragment();
                ft.add(R.id.main_container, myFragment);
            } else {
                ft.show(myFragment);
                // The user refresh runs only when an existing MyFragment is shown again. A newly
                // added one is not refreshed from here.
                upDataUser();
            }
        }
        ft.commit();
    }

    private void hideFragments(FragmentTransaction ft) {
        if (homePageFragment != null) {
            ft.hide(homePageFragment);
        }
        if (shopingCartFragment != null) {
            ft.hide(shopingCartFragment);
        }
        if (myFragment != null) {
            ft.hide(myFragment);
        }
        if (categoryFragment != null) {
            ft.hide(categoryFragment);
        }
    }

    /**
     * The cart and "my" tabs are clicked through their RelativeLayout ids but highlight
     * textview_tab4 and textview_tab5.
     */
    private void changeSelect(int id) {
        textview_tab1.setSelected(false);
        textview_tab3.setSelected(false);
        textview_tab4.setSelected(false);
        textview_tab5.setSelected(false);

        switch (id) {
            case R.id.textview_tab1:
                textview_tab1.setSelected(true);
                break;
            case R.id.textview_tab3:
                textview_tab3.setSelected(true);
                break;
            case R.id.rl_main_shopcat:
                textview_tab4.setSelected(true);
                break;
            case R.id.rl_main_my:
                textview_tab5.setSelected(true);
                break;
        }
    }

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    public void getShopNum(ChangeShopCatBean.Response_data response_data) {
        // A count of "0" or an empty string hides the badge. INVISIBLE keeps its layout space.
        if (!response_data.getNum().equals("0") && !response_data.getNum().equals("")) {
            text_shop_count.setVisibility(View.VISIBLE);
            text_shop_count.setText(IHDUtils.getDoubleDigit(response_data.getNum()));
        } else {
            text_shop_count.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void getRedNum(RedInitBean json) {
        // Any count other than "0" shows the dot.
        if (!json.getResponse_data().getMy_new().getNum().equals("0"))
            isShowRed(true);
        else
            isShowRed(false);
    }

    /**
     * 是否显示小红点
     * @param isShowRed
     */
    public void isShowRed(boolean isShowRed){
        // GONE here, unlike the cart badge, so the dot takes no space when hidden.
        if (isShowRed)
            tvMyRed.setVisibility(View.VISIBLE);
        else
            tvMyRed.setVisibility(View.GONE);
    }

    public void selCategory(){
        // performClick goes through tabClickListener, so the tab highlight, fragment switch and
        // currentId change exactly as for a user tap.
        textview_tab3.performClick();
        // The instance is null until CategoryFragment has been created.
        if (CategoryFragment.getInstance() != null) {
            CategoryFragment.getInstance().selFirst();
        }
    }

    /**
     * Fragments restored by the fragment manager are attached before initView runs. Keeping the
     * first instance of each type lets changeFragment show it instead of adding a second copy.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (homePageFragment == null && fragment instanceof HomeNewFragment) {
            homePageFragment = (HomeNewFragment) fragment;
        }
        if (categoryFragment == null && fragment instanceof CategoryFragment) {
            categoryFragment = (CategoryFragment) fragment;
        }
        if (shopingCartFragment == null && fragment instanceof ShopCatFragment) {
            shopingCartFragment = (ShopCatFragment) fragment;
        }
        if (myFragment == null && fragment instanceof MyFragment) {
            myFragment = (MyFragment) fragment;
        }
    }

    // //////////////////2次返回就退出//////////////////
    private static boolean isExit = false;

    /**
     * A static Handler holds no activity reference. Its only job is to clear isExit once a delayed
     * message arrives, which closes the double-back window.
     */
    static Handler mHandlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                // This delay sets the window: a second back press within 2000 ms exits the app.
                // Any later press starts the prompt again.
                mHandlers.sendEmptyMessageDelayed(0, 2000);
                return true;
            } else {
                // This ends the whole process, not just this activity.
                System.exit(0);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    // //////////////////2次返回就退出//////////////////


    //******************** RxJava通信 ********************//
    Subscription rxSbscription = RxBus.getInstance().toObserverable(JumpHomeEvent.class).subscribe(new Action1<JumpHomeEvent>() {
        @Override
        public void call(JumpHomeEvent jumpHomeEvent) {
            // A JumpHomeEvent only calls toHome. It does not change the selected tab or the
            // visible fragment.
            toHome();
        }
    });
    //****************************************************//


    @Override
    public void putFormNum() {
        IHDUtils.showMessage("订单编号提交成功！系统审核成功后优币将进入到您的优币账户！");
    }

    @Override
    protected void onDestroy() {
        // The bus subscription starts when the activity object is constructed, so it is ended here
        // before destruction.
        if (rxSbscription != null && !rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();//解绑
        }
        super.onDestroy();
    }

}
