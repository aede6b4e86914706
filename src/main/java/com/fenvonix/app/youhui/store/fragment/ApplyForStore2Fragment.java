/*
 * Fragment with no logic of its own; it only inflates fragment_apply_for_store_2.
 */
package com.fenvonix.app.youhui.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.abase.BaseFragment;

/**
 * 店铺申请：等待审核
 */
public class ApplyForStore2Fragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false as attachToRoot, because the fragment manager attaches the view itself.
        return inflater.inflate(R.layout.fragment_apply_for_store_2, container, false);
    }
}
