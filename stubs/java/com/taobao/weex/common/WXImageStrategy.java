/* Stand-in for the Weex engine (not served by any registry): how an image is to be loaded. */
package com.taobao.weex.common;

public class WXImageStrategy {
}
