/* Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): what happens when the Taobao app can't open a page. */
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeJumpDOWNLOAD
}
