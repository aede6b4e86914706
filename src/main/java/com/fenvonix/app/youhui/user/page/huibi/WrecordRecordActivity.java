/*
 * Shows a paged list of withdrawal records with a running total, loaded through GetRecordPresenter
 * and returned through getRecord(WrecordRecordBean) or netError. The page field drives the flow:
 * resume and pull-to-refresh reset it to 1, and load-more increments it. The callback replaces the
 * list and adapter on page 1 and appends on later pages. LoadViewHelper wraps the RecyclerView to
 * switch between loading, empty, error and content states.
 */
package com.fenvonix.app.youhui.user.page.huibi;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.user.adapter.WrecordRecordAdapter;
import com.fenvonix.app.youhui.user.entity.WrecordRecordBean;
import com.fenvonix.app.youhui.user.presenter.GetRecordPresenter;
import com.fenvonix.app.youhui.user.view.GetRecordView;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.loadviewhelper.help.OnLoadViewListener;
import com.fenvonix.app.youhui.utils.loadviewhelper.load.LoadViewHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class WrecordRecordActivity extends BaseActivity implements GetRecordView {

    private LoadViewHelper loadhelper;
    private RecyclerView rvRecord;
    TextView rvSum;
    private GetRecordPresenter getRecordPresenter;
    /**
     * The list is shared with the adapter. A page-1 result replaces this reference with the
     * server's list, and later pages append into it.
     */
    List<WrecordRecordBean.ResponseDataBean.ListsBean> data = new ArrayList<>();
    private RefreshLayout refreshLayout;
    /**
     * A 1-based page index, sent together with num (the page size, 20) on every request.
     */
    int page = 1;
    int num = 20;
    WrecordRecordAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_wrecordrecord;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume fetches again from page 1, which replaces the list.
        page = 1;
        getRecord();

    }

    @Override
    public void initView() {
        setTitle("提现记录");
        getRecordPresenter = new GetRecordPresenter(this);
        rvSum = findViewById(R.id.rv_wrecordrecord_sum);
        rvRecord = findViewById(R.id.rv_wrecordrecord_record);
        rvRecord.setHasFixedSize(true);
        rvRecord.setNestedScrollingEnabled(false);
        rvRecord.setLayoutManager(MyUtil.getInstence().getVManager(this));
        loadhelper = new LoadViewHelper(rvRecord);
        loadhelper.setListener(new OnLoadViewListener() {
            @Override
            public void onRetryClick() {
                loadhelper.showLoading("加载中...");
                Handler handler = new Handler();
                // Retry waits 1000 ms and then fetches whatever page holds. After a failed
                // load-more this is the already-incremented page, not page 1.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getRecord();
                    }
                }, 1000);
            }
        });
        // The loading view stays until the first response or error, which switches it to content,
        // empty or error.
        loadhelper.showLoading("加载中...");
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getRecord();

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is incremented before the request, and netError does not roll it back.
                page++;
                getRecord();
            }
        });
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    private void getRecord(){
        getRecordPresenter.getRecord(page,num);
    }

    /**
     * The parameter num shadows the field and holds the count of items just received. Any running
     * refresh or load-more animation is stopped after 200 ms.
     */
    private void waitWay(int num){
        if(refreshLayout!=null){
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh(200);
            }
        }
        if(refreshLayout!=null){
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadmore(200);
            }
        }
        if(refreshLayout!=null){
            // Load-more is disabled when a page comes back short of the field size 20. For
            // example, 20 items keep it enabled and 7 items finish it.
            refreshLayout.setLoadmoreFinished(num<WrecordRecordActivity.this.num);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This drops any OkGo requests tagged with this activity, so late responses are not
        // delivered.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getRecord(WrecordRecordBean bean) {

        if(page==1){
            // The total comes from the server as a numeric string, is divided by 100 through
            // Arith.div_text, and gets 元 appended; e.g. "12345" becomes 123.45 before formatting.
            // Double.valueOf throws if the string is not a number.
            SpannableString spannableString= new SpannableString(Arith.div_text(Double.valueOf(bean.getResponse_data().getTotal_withdraw_hui_coin()),100)+"元");
            RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(0.4f);
            // The span covers only the final character, the 元 suffix, and draws it at 40% of the
            // normal size.
            spannableString.setSpan(sizeSpan01,spannableString.length()-1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            rvSum.setText(spannableString);
            data = bean.getResponse_data().getLists();
            // A fresh adapter is built on every page-1 load, because the data reference was just
            // replaced.
            adapter = new WrecordRecordAdapter(this,data);
            rvRecord.setAdapter(adapter);
            // The empty and content states are decided only on page 1; appended pages never change
            // them.
            if(data.size()==0){
                loadhelper.showEmpty();
            }else {
                loadhelper.showContent();
            }
        }else{
            // Appending relies on an adapter created by an earlier page-1 response.
            data.addAll(bean.getResponse_data().getLists());
            adapter.notifyDataSetChanged();
        }

        if(data!=null){
            // This passes the size of the current page only, not the accumulated list, which is
            // what the end-of-data check needs.
            waitWay(bean.getResponse_data().getLists().size());
        }else {
            waitWay(0);
        }
    }

    @Override
    public void netError(String error) {
        // Both animations are stopped before the error view is shown, even if earlier pages had
        // loaded.
        if(refreshLayout!=null){
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh(200);
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadmore(200);
            }
        }
        loadhelper.showError();
        IHDUtils.showMessage(error);
    }
}
