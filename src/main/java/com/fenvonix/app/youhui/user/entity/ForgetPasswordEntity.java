/*
 * Extends BaseEntity with only an int request_id, which reads 0 until setRequest_id stores another
 * value.
 */
package com.fenvonix.app.youhui.user.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

public class ForgetPasswordEntity extends BaseEntity {
    private int request_id;

    public int getRequest_id() {
        return request_id;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }
}
