/*
 * Callback a view implements to learn that adding a researcher finished.
 */
package com.fenvonix.app.youhui.store.view;

import com.durian.lib.base.BaseView;

public interface AddResearcherView extends BaseView {
    void addResearcher();
}
