/*
 * Supplies address entries for one selection level and parent id asynchronously, handing the
 * resulting list to a DataReceiver through send.
 */
package com.fenvonix.app.youhui.utils.jdaddressselector;

import java.util.List;

public interface DataProvider
{
    public static interface DataReceiver
    {
        void send(List<ISelectAble> data);
    }

    void provideData(int thisLevel, int parentId, DataReceiver receiver);
}
