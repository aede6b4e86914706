/*
 * Screen for adding a store by name, with a StoreListFragment below the input. A non-empty name is
 * sent to AddStorePresenter. On success addStore clears the input, shows a message and triggers a
 * pull refresh on the list fragment through its static instance, so the new store is loaded.
 */
package com.fenvonix.app.youhui.store.page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.store.fragment.StoreListFragment;
import com.fenvonix.app.youhui.store.presenter.AddStorePresenter;
import com.fenvonix.app.youhui.store.view.AddStoreView;
import com.fenvonix.app.youhui.utils.IHDUtils;

public class AddStoreActivity extends BaseActivity implements AddStoreView, View.OnClickListener {
    AddStorePresenter addStorePresenter;
    private EditText edt;
    private Button btn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_store;
    }

    @Override
    public void initView() {
        addStorePresenter = new AddStorePresenter(this);
        setTitle("添加店面");
        findViewById(R.id.btn_add_store).setOnClickListener(this);
        edt = (EditText) findViewById(R.id.edt_add_store);
        // The list fragment is only added when the container is empty, so a recreated activity
        // keeps a single list.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_add_store) == null) {
            StoreListFragment frag = new StoreListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_add_store, frag).commit();
        }
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this ;
    }

    @Override
    public void netError(String message) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void addStore() {
        edt.setText("");
        IHDUtils.showMessage("添加成功");
        // Refreshes the fragment added in initView, which has set its static instance once its
        // recycler view was ready.
        StoreListFragment.getInstance().onPullRefresh();
    }

    @Override
    public void onClick(View v) {
        String name = edt.getText().toString();
        // Only the add button is handled; an empty name shows a prompt instead of calling the
        // presenter.
        if (v.getId() == R.id.btn_add_store)
            if (name.isEmpty()) {
                IHDUtils.showMessage("请输入店铺名称");
            } else {
                addStorePresenter.addStore(edt.getText().toString());
            }
    }

}
