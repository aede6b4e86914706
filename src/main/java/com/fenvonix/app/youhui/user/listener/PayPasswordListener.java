/*
 * Callback that receives the PasswordView used to enter a pay password.
 */
package com.fenvonix.app.youhui.user.listener;

import com.fenvonix.app.youhui.durian.newUtils.control.pay.PasswordView;

public interface PayPasswordListener {

    public void getPassword(PasswordView password);
}
