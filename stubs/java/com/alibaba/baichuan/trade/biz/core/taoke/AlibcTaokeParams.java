/* Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): the affiliate ids of a trade page (ignored). */
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
    }

    public void setPid(String pid) {
    }
}
