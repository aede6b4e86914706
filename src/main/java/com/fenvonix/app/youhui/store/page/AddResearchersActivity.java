/*
 * Screen for adding a payee: the user enters a phone number and picks a store, and a
 * ResearchersListFragment shows the current list. Tapping the store row opens ChooseStoreActivity
 * for a result, and onActivityResult stores the chosen id and shows its name. The add button
 * checks both inputs before it passes the id and phone to AddResearcherPresenter. When the
 * presenter reports success, the list is refreshed through the fragment's static instance and the
 * inputs are cleared.
 */
package com.fenvonix.app.youhui.store.page;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.event.ChooseStoreEvent;
import com.fenvonix.app.youhui.store.entity.GetAddStoreEntity;
import com.fenvonix.app.youhui.store.fragment.ResearchersListFragment;
import com.fenvonix.app.youhui.store.presenter.AddResearcherPresenter;
import com.fenvonix.app.youhui.store.view.AddResearcherView;
import com.fenvonix.app.youhui.store.view.GetStoreListView;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.util.List;

public class AddResearchersActivity extends BaseActivity implements View.OnClickListener, GetStoreListView,AddResearcherView {
    /**
     * Request code passed when starting ChooseStoreActivity; onActivityResult does not check it.
     */
    private static final int mRequestCode = 0;
    private EditText edt;
    private TextView tv;
    private RelativeLayout rl;
    private AddResearcherPresenter addResearcherPresenter;
    /**
     * Store id sent with the add request; it is null until a store is picked and again after a
     * successful add.
     */
    private String selectedId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_researchers;
    }

    @Override
    public void initView() {
        addResearcherPresenter = new AddResearcherPresenter(this);
        setTitle("添加收款人");
        rl = (RelativeLayout) getId(R.id.rl_add_researchers);
        rl.setOnClickListener(this);
        getId(R.id.btn_add_researchers).setOnClickListener(this);
        edt = (EditText) getId(R.id.edt_add_researchers);
        tv = (TextView) getId(R.id.tv_add_researchers);
        // The fragment is only added when the container is empty, so a recreated activity does not
        // stack a second list.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_add_researchers) == null) {
            ResearchersListFragment frag = new ResearchersListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_add_researchers, frag).commit();
        }
    }
    /**
     * Keeps the id for the add request and sets the shown name on the UI thread.
     */
    private void updateUI(String id, final String name) {
        selectedId = id;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv.setText(name);
            }
        });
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
    public void getData(List<GetAddStoreEntity.ResponseDataBean.ListsBean> bean) {

    }

    @Override
    public void addResearcher() {
        // Reloads the payee list from page one so the new entry appears.
        ResearchersListFragment.getInstance().onPullRefresh();
        tv.setText("");
        edt.setText("");
        selectedId=null;
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this ;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add_researchers:
                Intent mIntent = new Intent(getCurrentActivity(), ChooseStoreActivity.class);
                startActivityForResult(mIntent, mRequestCode);
                break;
            case R.id.btn_add_researchers:
                // The phone must be exactly 11 characters long. The store check reads the shown
                // name, which is only set together with selectedId.
                if (edt.getText().toString().length() != 11) {
                    IHDUtils.showMessage("请输入正确的手机号");
                } else if (tv.getText().toString().isEmpty()) {
                    IHDUtils.showMessage("请选择店面");
                } else {
                    addResearcherPresenter.addResearcher(selectedId, edt.getText().toString());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result whose code matches ChooseStoreActivity.resultCode (1) is treated as a chosen
        // store, and its ChooseStoreEvent is read from the "data" extra.
        if (resultCode == ChooseStoreActivity.resultCode) {
            ChooseStoreEvent event=(ChooseStoreEvent)data.getSerializableExtra("data");
            updateUI(event.getId(),event.getName());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
