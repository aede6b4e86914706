/*
 * Shows a two-level category browser: a vertical list of top-level categories, a grid of the
 * selected category's sub-categories, and a search entry point. After init wires views and
 * adapters, initData asks GetCategoryPresenter for all categories. The getAllCategory callback
 * fills the list, selects the first entry and requests its sub-categories, which arrive in
 * getTabAllCategory. The selection is tracked by nowPosition plus a check flag on each entry and
 * is published in the static nowCategoryId, while the static instance lets other code call
 * selFirst.
 */
package com.fenvonix.app.youhui.category.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.category.adapter.CategoryOneAdapter;
import com.fenvonix.app.youhui.category.adapter.CategoryTwoAdapter;
import com.fenvonix.app.youhui.durian.newBase.BaseFragment;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.newHome.entity.GetAllCategoryEntity;
import com.fenvonix.app.youhui.newHome.entity.GetCategoryEntity;
import com.fenvonix.app.youhui.newHome.entity.TabCategoryEntity;
import com.fenvonix.app.youhui.newHome.page.SearchActivity;
import com.fenvonix.app.youhui.newHome.presenter.GetCategoryPresenter;
import com.fenvonix.app.youhui.newHome.view.GetCategoryView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */

public class CategoryFragment extends BaseFragment implements GetCategoryView, View.OnClickListener {

    private GetCategoryPresenter getCategoryPresenter;

    private RecyclerView rvOne, rvTwo;

    private TextView tvTitle;

    private LinearLayout llSeach;

    private CategoryOneAdapter categoryOneAdapter = new CategoryOneAdapter();

    private CategoryTwoAdapter categoryTwoAdapter = new CategoryTwoAdapter();

    /**
     * Holds the same entry objects the left adapter displays, so calling setCheck here changes
     * what a re-bound row shows.
     */
    private List<GetAllCategoryEntity.ResponseDataBean.ListsBean> lists = new ArrayList<>();

    /**
     * Index of the checked entry in lists; every selection path un-checks this index before moving
     * it.
     */
    private int nowPosition = 0; //当前显示的位置

    /**
     * Static, so it is shared across fragment instances and readable without one; it is set
     * whenever the selection changes.
     */
    public static String nowCategoryId;

    private static CategoryFragment instance;

    @Override
    protected int setView() {
        return R.layout.fragment_main_category;
    }

    @Override
    protected void init(View view) {
        // Records the latest fragment for getInstance; it stays null until init has run.
        instance = this;
        getCategoryPresenter = new GetCategoryPresenter(this);
        rvOne = view.findViewById(R.id.rv_main_category_one);
        rvTwo = view.findViewById(R.id.rv_main_category_two);
        tvTitle = view.findViewById(R.id.tv_main_category_one_title);
        llSeach = view.findViewById(R.id.ll_category_search);

        rvOne.setAdapter(categoryOneAdapter);
        categoryOneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected does nothing, so no repeated request is
                // sent.
                if (nowPosition != position) {
                    // The flags are flipped before the two notifyItemChanged calls so each row
                    // rebinds with its new state, and nowPosition moves only after the old row is
                    // un-checked. Example: moving from 0 to 4 clears entry 0, sets entry 4, and
                    // redraws rows 0 and 4.
                    lists.get(nowPosition).setCheck(false);
                    lists.get(position).setCheck(true);
                    categoryOneAdapter.notifyItemChanged(nowPosition);
                    categoryOneAdapter.notifyItemChanged(position);
                    nowCategoryId = lists.get(position).getId();
                    nowPosition = position;
                    getCategoryPresenter.getTabAllCategory(lists.get(position).getId());
                    tvTitle.setText(lists.get(position).getName());
                }
            }
        });
        rvOne.setLayoutManager(MyUtil.getVManager(getActivity()));
        rvTwo.setLayoutManager(MyUtil.getTableManager(getActivity(), 3));
        rvTwo.setAdapter(categoryTwoAdapter);
        llSeach.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getCategoryPresenter.getAllCategory();
    }


    @Override
    public void getAllCategory(List<GetAllCategoryEntity.ResponseDataBean.ListsBean> list) {
        lists.addAll(list);
        // Expects a non-empty result, because index 0 is read right away and an empty list throws
        // here.
        lists.get(0).setCheck(true);
        nowCategoryId = lists.get(0).getId();

        // Gets the same entries that were just added to lists, so the check flag set above shows
        // on the first row.
        categoryOneAdapter.setNewData(list);
        getCategoryPresenter.getTabAllCategory(list.get(0).getId());
        tvTitle.setText(list.get(0).getName());
    }

    @Override
    public void getCategory(List<GetCategoryEntity.ResponseDataBean.ListsBean> list) {

    }

    @Override
    public void getTabCategory(List<TabCategoryEntity.ResponseDataBean.ListsBean> list) {

    }

    @Override
    public void getTabAllCategory(List<GetCategoryEntity.ResponseDataBean.ListsBean> list) {
        // Clears the grid before filling it so sub-categories of the previously selected category
        // do not remain.
        categoryTwoAdapter.cleanRV();
        categoryTwoAdapter.setNewData(list);
    }

    @Override
    public void netError(String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_category_search) {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("tag", "taobao");
            startActivity(intent);
        }
    }

    public void selFirst() {
        // Does nothing when the first entry is already selected; otherwise it repeats the
        // item-click steps for position 0 and also scrolls the list back to the top.
        if (categoryOneAdapter.getData() != null)
            if (nowPosition != 0) {
                lists.get(nowPosition).setCheck(false);
                lists.get(0).setCheck(true);
                rvOne.smoothScrollToPosition(0);
                categoryOneAdapter.notifyItemChanged(nowPosition);
                categoryOneAdapter.notifyItemChanged(0);
                nowCategoryId = lists.get(0).getId();
                nowPosition = 0;
                getCategoryPresenter.getTabAllCategory(lists.get(0).getId());
                tvTitle.setText(lists.get(0).getName());
            }
    }

    public static CategoryFragment getInstance() {
        return instance;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Page start and end, and resume and pause, are reported to Umeng analytics as the
            // fragment is shown or hidden.
            MobclickAgent.onPageStart("总分类");
            MobclickAgent.onResume(getActivity());
        } else {
            MobclickAgent.onPageEnd("总分类");
            MobclickAgent.onPause(getActivity());
        }

    }
}
