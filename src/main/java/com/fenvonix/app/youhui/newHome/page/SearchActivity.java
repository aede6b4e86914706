/*
 * Search entry screen. The user types a keyword, or taps a saved or hot tag. The keyword is
 * recorded in the local search-history store, and the result screen opens with the keyword and the
 * index of the selected tab (0, 1 or 2). The in-memory history list is a copy that notifyAdapter
 * reloads from the store after each change, and the history header and tags show or hide by
 * whether that copy is empty. Hot keywords arrive later through the presenter's getHotData
 * callback.
 */
package com.fenvonix.app.youhui.newHome.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.abase.OldBaseActivity;
import com.fenvonix.app.youhui.homepage.entity.SearchHotBean;
import com.fenvonix.app.youhui.newHome.presenter.GetHotPresenter;
import com.fenvonix.app.youhui.newHome.view.GetHotView;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.dialogUtils.DialogUtil;
import com.fenvonix.app.youhui.utils.flowlayout.FlowLayout;
import com.fenvonix.app.youhui.utils.flowlayout.TagAdapter;
import com.fenvonix.app.youhui.utils.flowlayout.TagFlowLayout;
import com.fenvonix.app.youhui.utils.searchDB.History;
import com.fenvonix.app.youhui.utils.searchDB.SearchDBManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * ll_search_histotytext 历史和清除、
 * tfl_search_history    流式布局
 */
public class SearchActivity extends OldBaseActivity implements View.OnClickListener,GetHotView {
    private TabLayout tlTablayout;
    private LinearLayout llHistotytext;
    private TagFlowLayout tflHistoryFlow;
    private ImageView ivHistotydel;
    private EditText etInput;

    private LayoutInflater mInflater;

    ImageView ivDelete;
    TextView tvHottext;
    TagFlowLayout tflHotflow;
    ImageView ivTbimg;
    /**
     * Position of the selected tab, set in onTabSelected; it is passed as "state" so the result
     * screen opens on the same tab.
     */
    int titleTag = 0;
    /**
     * Copy of the stored history rows. notifyAdapter hands this same list to the history
     * TagAdapter, so tag click positions index into it.
     */
    private List<History> histories=new ArrayList<>();

    /**
     * Cap on stored history rows. addHistory deletes one row before inserting a new keyword when
     * the copy holds exactly this many.
     */
    private final int MAX_ITME = 10;
    private GetHotPresenter getHotPresenter;
    /**
     * Tab to select on start; it stays 0 unless the caller passes a "bundle" extra.
     */
    private int tag=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
    }
    private void initView() {
        getActivityTitle("搜索页");
        // The bundle extra is optional, so without it the first tab is used.
        if(getIntent().getBundleExtra("bundle")!=null){
            tag=getIntent().getBundleExtra("bundle").getInt("tag");
        }
        getHotPresenter=new GetHotPresenter(this);
        tlTablayout = (TabLayout) findViewById(R.id.tl_search_tablayout);
        tlTablayout.addTab(tlTablayout.newTab().setText("淘宝"));
        tlTablayout.addTab(tlTablayout.newTab().setText("京东券"));
        tlTablayout.addTab(tlTablayout.newTab().setText("优汇电器"));
        llHistotytext = (LinearLayout) findViewById(R.id.ll_search_histotytext);
        tflHistoryFlow = (TagFlowLayout) findViewById(R.id.tfl_search_history);
        ivHistotydel = (ImageView) findViewById(R.id.iv_search_histotydel);
        ivHistotydel.setOnClickListener(this);
        etInput = (EditText) findViewById(R.id.et_search_input);
        findViewById(R.id.tv_search_ok).setOnClickListener(this);
        mInflater = LayoutInflater.from(this);
        ivDelete = (ImageView) findViewById(R.id.tv_search_delete);
        ivDelete.setOnClickListener(this);
        tvHottext = (TextView) findViewById(R.id.tv_search_hottext);
        tflHotflow = (TagFlowLayout) findViewById(R.id.tfl_search_hotflow);
        ivTbimg = (ImageView) findViewById(R.id.iv_search_tbimg);

        // Loads stored history before anything is bound; notifyAdapter below reloads it and binds
        // the tag view.
        histories = SearchDBManager.getDBManager().queryAll();
        if (histories.size() > 0) {
            showHistory(true);
        }
        notifyAdapter();
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon follows whether there is text, e.g. the icon's own setText("")
                // calls this with length 0 and hides it.
                if (s.length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tlTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow the order the tabs were added: 0, 1, 2. Only the last tab shows
                // the hot-keyword label and tags.
                titleTag = tab.getPosition();
                if (titleTag == 0) {
                    tvHottext.setVisibility(View.GONE);
                    tflHotflow.setVisibility(View.GONE);
                    ivTbimg.setImageResource(R.drawable.search_taobao_img_bg);
                } else if (titleTag == 1) {
                    tvHottext.setVisibility(View.GONE);
                    tflHotflow.setVisibility(View.GONE);
                    ivTbimg.setImageResource(R.drawable.search_jd_img_bg);
                } else {
                    tvHottext.setVisibility(View.VISIBLE);
                    tflHotflow.setVisibility(View.VISIBLE);
                    ivTbimg.setImageResource(R.drawable.search_youhui_img_bg);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tflHotflow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            // A hot tag runs the same path as the search button with that keyword. Positions index
            // hotList, which getHotData sets before binding the adapter.
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //使用流式布局相应事件
                addHistory(hotList.get(position).getKeyword());
                return true;
            }
        });
        tflHistoryFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            // Positions index histories, the list bound to the history adapter, so a tapped tag
            // searches its stored content again.
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //使用流式布局的相应事件
                addHistory(histories.get(position).getContent());
                return true;
            }
        });
        // Asks for hot keywords; the answer comes back through getHotData.
        getHotPresenter.getHotData();
        // When tag is 0, tab 0 was already selected by addTab, so select() goes to the empty
        // onTabReselected. The hot views and image then keep their layout state, and titleTag
        // stays 0.
        tlTablayout.getTabAt(tag).select();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_delete:
                etInput.setText("");
                break;
            case R.id.iv_search_histotydel:
               // Clearing needs confirmation. Only on confirm are all rows deleted, after which
               // notifyAdapter finds none and hides the history section.
               final DialogUtil dialogUtil = new DialogUtil(this);
               dialogUtil.showDialog("确定清空历史记录吗");
                dialogUtil.setDialogureLitener(new DialogUtil.OnSureClickLitener() {
                    @Override
                    public void onSureClick() {
                        SearchDBManager.getDBManager().deleteAll();
                        notifyAdapter();
                        dialogUtil.disDialog();
                    }
                });
                break;
            case R.id.tv_search_ok:
                // The text is trimmed, so input of only spaces becomes empty and addHistory
                // rejects it.
                addHistory(etInput.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * Records a keyword and opens the results. Empty input only shows a message. A keyword already
     * stored gets its time updated in place, so no duplicate row appears. A new keyword is
     * inserted, and if the copy holds 10 rows the last one is deleted first: with 10 stored,
     * searching "x" leaves 10. The keyword is then shown in the input, the result screen starts,
     * and the list reloads.
     */
    private void addHistory(String inputText) {
        if (inputText.isEmpty()) {
            IHDUtils.showMessage("请输入内容进行搜索");
            return;
        }
        // This text is what is stored as the row's time, both on update and on insert.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss     ");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
         String dateStr = formatter.format(curDate);
         History history = SearchDBManager.getDBManager().queryByContent(inputText);
        if (history != null) {
            history.setTime(dateStr.toString());
            SearchDBManager.getDBManager().update(history, history.getId());
        } else {
            // Only an exact count of 10 triggers a delete. The removed row is the last in the
            // order queryAll returned.
            if (histories!=null&& histories.size() == MAX_ITME) {
                SearchDBManager.getDBManager().delete(histories.get(histories.size() - 1).getId());
            }
            history = new History();
            history.setContent(inputText);
            history.setTime(dateStr.toString());
            SearchDBManager.getDBManager().insert(history);
        }
        // Shows the searched keyword in the box, which matters when it came from a tag. The
        // selection puts the cursor after it.
        etInput.setText(inputText);
        etInput.setSelection(etInput.getText().length());
        Intent inten_you = new Intent(this, SearchResultActivity.class);
        inten_you.putExtra("str", inputText);
        // Tells the result screen which tab to open first.
        inten_you.putExtra("state", titleTag);
        startActivity(inten_you);

        // Reloads after the insert or update so the tags show the stored state.
        notifyAdapter();
    }

    /**
     * Clears and refills histories from the store, so rows are not doubled, and binds a fresh
     * adapter on each call. When the store is empty, no adapter is set and the section is hidden
     * instead.
     */
    private void notifyAdapter() {
        histories.clear();
        histories.addAll(SearchDBManager.getDBManager().queryAll());
        if (histories.size() > 0) {
            showHistory(true);
            tflHistoryFlow.setAdapter(new TagAdapter<History>(histories) {
                @Override
                public View getView(FlowLayout parent, int position, History s) {
                    // Inflated without attaching; the flow layout adds the returned view itself.
                    TextView tv = (TextView) mInflater.inflate(R.layout.flowlayout_tv, tflHistoryFlow, false);
                    tv.setText(s.getContent());
                    return tv;
                }
            });
        } else {
            showHistory(false);

        }
    }
    /**
     * Null until getHotData runs; hot tag clicks read keywords from it by position.
     */
    List<SearchHotBean.Response_data.Lists> hotList;
    @Override
    public void getHotData(List<SearchHotBean.Response_data.Lists> hotList) {
        this.hotList=hotList;
         tflHotflow .setAdapter(new TagAdapter<SearchHotBean.Response_data.Lists>(hotList) {

            @Override
            public View getView(FlowLayout parent, int position, SearchHotBean.Response_data.Lists s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.flowlayout_tv, tflHistoryFlow, false);
                tv.setText(s.getKeyword());
                return tv;
            }
        });

    }


    private void showHistory(Boolean isShow) {
        if (isShow) {
            llHistotytext.setVisibility(View.VISIBLE);
            tflHistoryFlow.setVisibility(View.VISIBLE);
        } else {
            llHistotytext.setVisibility(View.GONE);
            tflHistoryFlow.setVisibility(View.GONE);
        }
    }
    /**
     * Hides the soft keyboard before closing so it does not stay up over the previous screen.
     */
    public void back(View v) {
        IHDUtils.hideSoftKeyboard(this);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                IHDUtils.hideSoftKeyboard(this);
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
