/*
 * Fragment that shows a message from its "msg" argument and a button. Pressing the button posts a
 * bare FragmentEvent on the RxBus, and the subscriber decides which screen follows. Arguments must
 * be set before onCreateView runs.
 */
package com.fenvonix.app.youhui.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.durian.lib.bus.RxBus;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.abase.BaseFragment;
import com.fenvonix.app.youhui.event.FragmentEvent;

/**
 * 店铺申请：审核失败，显示原因 "msg"，重新申请回到申请表
 */
public class ApplyForStore3Fragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_for_store_3, container, false);
        // getArguments is used without a null check, so the fragment must be created with a
        // Bundle.
        Bundle bundle = getArguments();
        // When "msg" is absent, the text view keeps whatever the layout sets.
        if (bundle.getString("msg") != null) {
            ((TextView) view.findViewById(R.id.tv_fragment_apply_for_store_3_msg)).setText(bundle.getString("msg"));
        }
        view.findViewById(R.id.btn_fragment_apply_for_store_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries no data; its type alone is the signal.
                RxBus.getInstance().post(new FragmentEvent());
            }
        });
        return view;
    }
}
