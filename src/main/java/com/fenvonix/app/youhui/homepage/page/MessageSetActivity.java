/*
 * Inflates the message-settings layout and offers a back handler that finishes the activity;
 * initView sets up nothing further.
 */
package com.fenvonix.app.youhui.homepage.page;

import android.os.Bundle;
import android.view.View;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.abase.OldBaseActivity;

public class MessageSetActivity extends OldBaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messageset);
        initView();
    }

    private void initView() {
    }

    public void back(View v) {
        finish();
    }
}
