/* Stand-in for the Weex engine (not served by any registry): the quality an image is loaded at. */
package com.taobao.weex.dom;

public class WXImageQuality {
}
