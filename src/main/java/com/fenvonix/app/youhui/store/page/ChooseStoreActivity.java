/*
 * Lets the user pick a store from a hosted ChooseStoreFragment and returns the choice to the
 * caller. Each ChooseStoreEvent posted on the RxBus is put in the result intent under "data" with
 * result code 1, and then the activity finishes.
 */
package com.fenvonix.app.youhui.store.page;

import android.content.Intent;

import com.durian.lib.bus.RxBus;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.event.ChooseStoreEvent;
import com.fenvonix.app.youhui.store.fragment.ChooseStoreFragment;

import rx.Subscription;
import rx.functions.Action1;

public class ChooseStoreActivity extends BaseActivity {
    /**
     * AddResearchersActivity compares its result code with this value to recognise a store choice.
     */
    public static final int resultCode = 1;
    private Subscription rxSbscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_store;
    }

    @Override
    public void initView() {
        setTitle("店面选中");
        // The fragment is only added when the container is empty, so recreation does not add a
        // second picker.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_choose_store) == null) {
            ChooseStoreFragment frag = new ChooseStoreFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_choose_store, frag).commit();
        }

        rxSbscription = RxBus.getInstance()
                .toObserverable(ChooseStoreEvent.class)
                .subscribe(new Action1<ChooseStoreEvent>() {
                    @Override
                    public void call(ChooseStoreEvent chooseStoreEvent) {
                        Intent mIntent = new Intent();
                        // AddResearchersActivity reads this extra back with getSerializableExtra
                        // and casts it to ChooseStoreEvent.
                        mIntent.putExtra("data", chooseStoreEvent);
                        setResult(resultCode, mIntent);
                        getCurrentActivity().finish();
                    }
                });
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) ChooseStoreActivity.this ;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a later ChooseStoreEvent from setting a result on a destroyed
        // activity.
        if (rxSbscription != null && !rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }
}
