/*
 * Callback a view implements to learn that a store was added.
 */
package com.fenvonix.app.youhui.store.view;

import com.durian.lib.base.BaseView;

public interface AddStoreView extends BaseView {
    void addStore();
}
