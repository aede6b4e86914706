/*
 * Callback that TradeInvoicingQrCodePresenter uses to report the parsed status of a trade QR code.
 */
package com.fenvonix.app.youhui.store.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.store.entity.TradeInvoicingQrCodeEntity;

public interface TradeInvoicingQrCodeView extends BaseView {
    void isUse(TradeInvoicingQrCodeEntity entity);
}
