/*
 * Callback that tells a view the payee exit finished; it carries no data.
 */
package com.fenvonix.app.youhui.store.view;

import com.durian.lib.base.BaseView;

public interface ExitPayeeView extends BaseView {
    void exitPayee();
}
