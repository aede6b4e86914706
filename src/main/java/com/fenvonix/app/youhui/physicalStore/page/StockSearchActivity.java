/*
 * Search entry page for stock products. The search button opens StockSearchResultActivity with the
 * typed text under key "str", but only when the field is non-empty. A TextWatcher shows the clear
 * icon while there is text and hides it when the field is empty. Clearing the field by tapping the
 * icon fires the watcher, which hides the icon again.
 */
package com.fenvonix.app.youhui.physicalStore.page;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;

/**
 * 类描述：进货搜索页面
 */

public class StockSearchActivity extends BaseActivity {
    private EditText etInput;
    ImageView ivDelete;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_search;
    }

    @Override
    public void initView() {
        isShowTitle(false);
        etInput = (EditText) findViewById(R.id.et_stock_search);
        //搜索
        getId(R.id.tv_stock_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a truly empty field is rejected; whitespace such as " " still counts as
                // text and starts a search.
                if (!etInput.getText().toString().isEmpty()) {
                    Bundle b = new Bundle();
                    b.putString("str", etInput.getText().toString());
                    intentJump(getCurrentActivity(), StockSearchResultActivity.class, b);
                }
            }
        });
        //删除
        ivDelete = (ImageView) getId(R.id.tv_stock_search_delete);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空文本
                etInput.setText("");
            }
        });
        //edittext监听器
        etInput.addTextChangedListener(new TextWatcher() {
            /*
            s       变化前的文字
            start   变化前文字开始
            count   变化前文字计数
            after   变化后文字计数

            */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /*
            s       变化后的内容
            start   从什么地方开始变化
            before  变化前变化部分文字
            count   变化后变化部分文字
            */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //有输入内容
                if (s.length() > 0) {
                    // Any character shows the clear icon; the icon's starting visibility comes
                    // from the layout until the first edit.
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    // GONE removes the icon from the layout so it takes no space when there is
                    // nothing to clear.
                    ivDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        // Unchecked generic cast returning this activity as the caller's expected BaseActivity
        // subtype.
        return (T) this;
    }

    /**
     * 返回键
     */
    public void back(View v) {
        // Public with a single View parameter, the signature a layout onClick handler needs.
        finish();
    }
}
