/* Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): the kind of a trade result. */
package com.alibaba.baichuan.trade.biz.context;

public enum AlibcResultType {
    TYPEPAY
}
