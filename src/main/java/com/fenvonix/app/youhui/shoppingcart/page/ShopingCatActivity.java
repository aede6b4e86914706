/*
 * Hosts ShopCatFragment without the base title bar, passing it the type read from the launching
 * intent's nested bundle and a fixed second argument of "1".
 */
package com.fenvonix.app.youhui.shoppingcart.page;

import android.os.Bundle;
import android.view.View;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.shoppingcart.fragment.ShopCatFragment;
import com.fenvonix.app.youhui.utils.IHDUtils;

public class ShopingCatActivity  extends BaseActivity {

    String type  = null;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopcart;
    }

    @Override
    public void initView() {
        isShowTitle(false);
        try{

            // With no bundle extra this throws; the catch leaves type null and the fragment is
            // still created below.
            Bundle intent = getIntent().getBundleExtra("bundle");
            type = intent.getString("type");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        ShopCatFragment fragment = ShopCatFragment.newInstance(type, "1");
        getSupportFragmentManager().beginTransaction().add(R.id.fl_shopcart, fragment).commit();
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }


    /**
     * Hides the soft keyboard before finishing so it does not stay on screen after the activity
     * closes.
     */
    public void back(View v){
        IHDUtils.hideSoftKeyboard(this);
        finish();
    }
}
