/*
 * Builds a fragment's view from a layout id, then runs init and initData in that order, and fires
 * onFragmentFirstVisible once, the first time the view exists while the fragment is visible to the
 * user. Either onActivityCreated or setUserVisibleHint can complete that condition, so the hook
 * runs on whichever of the two comes last.
 */
package com.fenvonix.app.youhui.durian.newBase;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类：setView 布局，init 控件，initData 数据，onFragmentFirstVisible 第一次可见时加载
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onActivityCreated, after onCreateView, so a visibility hint that arrives before any
     * view exists does not run the hook.
     */
    private boolean isViewCreated;
    private boolean isFirstVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setView(), container, false);
        init(view);
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        firstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        firstVisible();
    }

    /**
     * isFirstVisible is cleared before the call, so later visibility changes never run the hook
     * again.
     */
    private void firstVisible() {
        if (isViewCreated && isFirstVisible && getUserVisibleHint()) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
    }

    protected abstract int setView();

    protected abstract void init(View view);

    protected abstract void initData(Bundle savedInstanceState);

    protected void onFragmentFirstVisible() {
    }
}
