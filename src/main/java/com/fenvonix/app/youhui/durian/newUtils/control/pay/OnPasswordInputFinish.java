/*
 * Declares a single no-argument callback, inputFinish, for implementers to receive.
 */
package com.fenvonix.app.youhui.durian.newUtils.control.pay;

public interface OnPasswordInputFinish {
    void inputFinish();
}
