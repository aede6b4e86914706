/*
 * Callback that tells a view the list position of the deleted researcher.
 */
package com.fenvonix.app.youhui.store.view;

import com.durian.lib.base.BaseView;

public interface DeleteResearcherView extends BaseView {
    void deleteResearcher(int position);
}
