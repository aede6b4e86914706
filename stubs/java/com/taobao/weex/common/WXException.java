/* Stand-in for the Weex engine (not served by any registry): an engine error. */
package com.taobao.weex.common;

public class WXException extends Exception {
}
