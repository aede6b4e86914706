/*
 * Sets up process-wide state when the app process starts. A static block installs the default
 * pull-to-refresh header before any layout is built. onCreate then stores the application as a
 * static singleton and initializes, in order, the HTTP client, the search database, analytics, the
 * JD Kepler and Alibaba trade SDKs, sharing, push and Weex. The Kepler and Alibaba SDKs start
 * asynchronously and report through callbacks that only log, set flags or show a toast, so
 * onCreate returns before they finish. attachBaseContext installs MultiDex before onCreate runs.
 */
package com.fenvonix.app.youhui.abase;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.lzy.okgo.OkGo;
import com.mob.MobSDK;
import com.fenvonix.app.youhui.utils.MaterialUtil.MaterialHeader;
import com.fenvonix.app.youhui.utils.searchDB.SearchDBManager;
import com.fenvonix.app.youhui.weex.ImageAdapter;
import com.fenvonix.app.youhui.weex.PhoneInfoModule;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class BaseApplication extends Application {

    public static final String appKey = "YOUR_KEPLER_APP_KEY";
    public static final String keySecret = "YOUR_KEPLER_APP_SECRET";
    /**
     * Set in onCreate, so getAppContext returns null for any caller that runs before the
     * application is created.
     */
    private static BaseApplication instance;

    // 设置刷新头
    static {
        // Runs once when the class loads, so every SmartRefreshLayout created afterwards without
        // its own header gets a MaterialHeader from this creator.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Applied to each layout this creator serves, so the list or content stays in
                // place while the header is pulled down.
                layout.setEnableHeaderTranslationContent(false);//是否下拉Header的时候向下平移列表或者内容
                return new MaterialHeader(context);
            }
        });
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any SDK init below, so code reached from those calls through
        // getAppContext sees a non-null context.
        instance = this;
        //初始化OKHTTP配置
        initOkGo();
        //打开数据库
        SearchDBManager.getDBManager();
        // Automatic activity duration tracking is off; pages are tracked by hand with
        // onPageStart/onPageEnd, as the base activity does when it has a title.
        MobclickAgent.openActivityDurationTrack(false);
        //Kepler SDK初始化
        initJD();
        //初始化电商SDK
        ali();
        //友盟
        initUM();
        //初始化ShareSDK
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        //极光推送sdk实例化
        JPushInterface.init(this);
        //Android7.0问题修复
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder1 = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder1.build());
        }
        //Weex
        initWeex();
    }

    private void initWeex() {
        InitConfig config=new InitConfig.Builder().setImgAdapter(new ImageAdapter()).build();
        // The engine is initialized with the custom image adapter before the phoneInfo module is
        // registered; a WXException during registration is only printed, and Weex keeps running
        // without that module.
        WXSDKEngine.initialize(this, config);
        getPackageName();
        try {
            WXSDKEngine.registerModule("phoneInfo", PhoneInfoModule.class);
        } catch (WXException e) {
            e.printStackTrace();
        }
    }


    private void initJD() {
        try {
            // NoClassDefFoundError is caught so that missing Kepler classes at runtime do not stop
            // startup; the outcome of the async init is only logged.
            KeplerApiManager.asyncInitSdk(this,appKey,keySecret,
                    new AsyncInitListener() {
                        @Override
                        public void onSuccess() {
                            Log.e("Kepler", "Kepler asyncInitSdk onSuccess ");
                        }

                        @Override
                        public void onFailure() {
                            Log.e("Kepler", "Kepler asyncInitSdk 授权失败，请检查lib 工程资源引用；包名,签名证书是否和注册一致");
                        }
                    }
            );
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
    }


    public void ali() {
        // The Alipay and taoke-sync flags are set only after the async init reports success; on
        // failure the error code and message are shown in a short toast.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                AlibcTradeSDK.setShouldUseAlipay(true);//使用支付宝
                AlibcTradeSDK.setSyncForTaoke(true);//设置加购同步给淘客
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(BaseApplication.this, "初始化失败,错误码=" + code + " / 错误消息=" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void initUM() {
        UMConfigure.init(this, 1, null);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_DUM_NORMAL);
    }

    private void initOkGo() {
        //必须调用初始化
        OkGo.getInstance().init(this);
    }


    /**
     * Returns the Application itself as a Context; callers get null until onCreate has run.
     */
    public static Context getAppContext() {
        return instance;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext is the earliest application hook, so classes in secondary dex files
        // can already be loaded when onCreate runs.
        MultiDex.install(base);
    }
}
