/*
 * Store application screen that shows one of three fragments for the application status passed in
 * the launch bundle: submit, waiting or failed. A FragmentEvent from the RxBus switches the
 * container back to the submit fragment, marking it with a "status" argument of "1". The
 * subscription lives until onDestroy.
 */
package com.fenvonix.app.youhui.store.page;

import android.os.Bundle;
import android.view.View;

import com.durian.lib.bus.RxBus;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.event.FragmentEvent;
import com.fenvonix.app.youhui.store.fragment.ApplyForStore1Fragment;
import com.fenvonix.app.youhui.store.fragment.ApplyForStore2Fragment;
import com.fenvonix.app.youhui.store.fragment.ApplyForStore3Fragment;

import rx.Subscription;
import rx.functions.Action1;

public class ApplyForStoreActivity extends BaseActivity {
    /**
     * Values of the "status" int in the launch bundle, each mapped by updateUI to one fragment.
     */
    public static final int SUBMIT = 1;
    public static final int WAIT = 2;
    public static final  int FAILURE=3;
    Bundle   launchBundle;
    private int current = SUBMIT;

    /**
     * Fragment instances are created once per activity and reused by every replace.
     */
    ApplyForStore1Fragment fragment1 = new ApplyForStore1Fragment();
    ApplyForStore2Fragment fragment2 = new ApplyForStore2Fragment();
    ApplyForStore3Fragment fragment3 = new ApplyForStore3Fragment();
    private Subscription rxSbscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_for_store;
    }

    @Override
    public void initView() {
        setTitle("店铺申请");
        setTvLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes ShopActivity through its static helper as well as this screen.
                ShopActivity.finishThis();
                getCurrentActivity().finish();
            }
        });
        // The intent must carry a "bundle" extra with an int "status". The same bundle is read
        // again later for the failure message.
        launchBundle = getIntent().getBundleExtra("bundle");
        current = launchBundle.getInt("status");
        updateUI(current);
        rxSbscription = RxBus.getInstance()
                .toObserverable(FragmentEvent.class)
                .subscribe(new Action1<FragmentEvent>() {
                    @Override
                    public void call(FragmentEvent fragmentEvent) {
                        // The string status "1" lets the submit fragment tell it was reached
                        // through this event rather than at launch.
                        Bundle bundle = new Bundle();
                        bundle.putString("status", "1");
                        fragment1.setArguments(bundle);
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_apply_for_store, fragment1).commit();
                    }
                });

    }


    /**
     * Replaces the container with the fragment for the status. For FAILURE the "msg" text is
     * passed on only when it is non-null and non-empty. Any other value leaves the container
     * unchanged.
     */
    private void updateUI(int status) {
        Bundle bundle = new Bundle();
        if (status == SUBMIT) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_apply_for_store, fragment1).commit();
        } else if (status == WAIT) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_apply_for_store, fragment2).commit();
        } else if (status == FAILURE) {
            if (launchBundle.getString("msg")!=null && !launchBundle.getString("msg").isEmpty())
                bundle.putString("msg", launchBundle.getString("msg"));
            fragment3.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_apply_for_store, fragment3).commit();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rxSbscription != null && !rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }
    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this ;
    }
}
