/*
 * View callback that carries no data; the call itself is the signal.
 */
package com.fenvonix.app.youhui.homepage.view;

import com.durian.lib.base.BaseView;

public interface PutFormNumView extends BaseView {
    void putFormNum();
}
