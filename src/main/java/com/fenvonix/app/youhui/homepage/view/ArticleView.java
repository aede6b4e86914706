/*
 * View callback that receives the loaded ArticleListBean for its screen.
 */
package com.fenvonix.app.youhui.homepage.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.homepage.entity.ArticleListBean;

public interface ArticleView extends BaseView {
    void getArticleList(ArticleListBean bean);
}
