/* Stand-in for the Weex engine (not served by any registry): the base of a module that pages can call. */
package com.taobao.weex.common;

public abstract class WXModule {
}
