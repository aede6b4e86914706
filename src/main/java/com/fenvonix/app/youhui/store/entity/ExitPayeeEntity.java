/*
 * Result type extending BaseEntity with a single integer request_id.
 */
package com.fenvonix.app.youhui.store.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

public class ExitPayeeEntity extends  BaseEntity {

    private int request_id;

    public int getRequest_id() {
        return request_id;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }
}
