/*
 * Holder for a single string, data.
 */
package com.fenvonix.app.youhui.store.entity;

public class QrEntity {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
