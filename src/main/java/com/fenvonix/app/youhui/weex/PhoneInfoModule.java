/*
 * Declares a Weex module with no members, inheriting everything from WXModule.
 */
package com.fenvonix.app.youhui.weex;

import com.taobao.weex.common.WXModule;

public class PhoneInfoModule extends WXModule {
}
