/*
 * Result screen for one keyword. It reads the "str" and "state" extras and builds one result
 * fragment per source for that keyword, in the same order as the search screen's tabs, then asks
 * the presenter for counts. The pager and tab strip are only set up in the getAllSearchCount
 * callback, using the three titles from the response, after which it opens the tab given by
 * "state". Tapping the keyword, the back view or the back key closes the screen after hiding the
 * keyboard.
 */
package com.fenvonix.app.youhui.newHome.page;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.gxz.PagerSlidingTabStrip;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newPage.ItemTitlePagerAdapter;
import com.fenvonix.app.youhui.durian.newPage.NoScrollViewPager;
import com.fenvonix.app.youhui.newHome.entity.GetAllSearchCountEntity;
import com.fenvonix.app.youhui.newHome.fragment.SearchResultHuiFragment;
import com.fenvonix.app.youhui.newHome.fragment.SearchResultJDFragment;
import com.fenvonix.app.youhui.newHome.fragment.SearchResultTBFragment;
import com.fenvonix.app.youhui.newHome.presenter.GetAllSearchCountPresenter;
import com.fenvonix.app.youhui.newHome.view.GetAllSearchCountView;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity implements GetAllSearchCountView{
    public PagerSlidingTabStrip psts;
    public NoScrollViewPager vp;
    private TextView tvSearch;
    private GetAllSearchCountPresenter getAllSearchCountPresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    /**
     * Page order here must match the title order built in getAllSearchCount.
     */
    private List<Fragment> fragmentList =new ArrayList<>();
    private int tag=0;
    @Override
    public void initView() {
        getAllSearchCountPresenter=new GetAllSearchCountPresenter(this);
        isShowTitle(false);
        setTitle("搜索页");
      final   String searchStr = getIntent().getStringExtra("str");
        // Defaults to the first page when the caller passes no state.
        tag = getIntent().getIntExtra("state", 0);
        psts = (PagerSlidingTabStrip) getId(R.id.psts_search_result);
        vp = (NoScrollViewPager) getId(R.id.vp_search_result);
        tvSearch = (TextView) getId(R.id.tv_search_result_keyword);
        tvSearch.setText(searchStr);
        // The order (taobao, JD, youhui) matches the search screen's tab positions 0, 1, 2, which
        // "state" indexes.
        fragmentList.add(SearchResultTBFragment.newInstance(searchStr));
        fragmentList.add(SearchResultJDFragment.newInstance(searchStr));
        fragmentList.add(SearchResultHuiFragment.newInstance(searchStr));
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IHDUtils.hideSoftKeyboard(getCurrentActivity());
                finish();
            }
        });
        // Until this answers, the pager has no adapter and shows no pages.
        getAllSearchCountPresenter.getAllSearchCount(searchStr);
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }
    public void back(View v) {
        IHDUtils.hideSoftKeyboard(getCurrentActivity());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                IHDUtils.hideSoftKeyboard(getCurrentActivity());
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getAllSearchCount(GetAllSearchCountEntity entity) {
        // Titles come from the response, one per fragment, in the same order as fragmentList.
        vp.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragmentList, new String[]{entity.getResponse_data().getTaobao().getTitle(), entity.getResponse_data().getJd().getTitle(), entity.getResponse_data().getYouhui().getTitle()}));
        // With three pages, a limit of 2 keeps every page alive whichever one is showing.
        vp.setOffscreenPageLimit(2);
        psts.setViewPager(vp);
        // Runs after the strip is bound, so the strip highlights the page opened from "state".
        vp.setCurrentItem(tag);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void netError(String msg) {

    }
}
