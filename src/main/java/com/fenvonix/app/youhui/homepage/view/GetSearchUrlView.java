/*
 * View callback that receives a URL as a plain string.
 */
package com.fenvonix.app.youhui.homepage.view;

import com.durian.lib.base.BaseView;

public interface GetSearchUrlView extends BaseView {
    void getUrl(String url);
}
