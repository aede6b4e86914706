/* Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): what a refresh layout offers its callers. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadmoreListener(OnLoadmoreListener listener);

    void setEnableHeaderTranslationContent(boolean enabled);

    void setLoadmoreFinished(boolean finished);

    void finishRefresh();

    void finishRefresh(int delayed);

    void finishLoadmore();

    void finishLoadmore(int delayed);

    void finishLoadmore(boolean success);

    void autoRefresh();

    boolean isRefreshing();

    boolean isLoading();
}
