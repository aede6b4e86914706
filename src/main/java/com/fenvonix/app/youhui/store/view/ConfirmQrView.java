/*
 * Single callback that delivers the parsed ConfirmQrEntity to a view.
 */
package com.fenvonix.app.youhui.store.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.store.entity.ConfirmQrEntity;

public interface ConfirmQrView extends BaseView {
    void confirmQr(ConfirmQrEntity entity);
}
