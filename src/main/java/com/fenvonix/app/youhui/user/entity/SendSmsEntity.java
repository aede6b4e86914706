/*
 * Extends BaseEntity with one int request_id, which reads 0 until setRequest_id stores another
 * value.
 */
package com.fenvonix.app.youhui.user.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

/**
 * 发送验证码
 */
public class SendSmsEntity extends BaseEntity{

    private int request_id;

    public int getRequest_id() {
        return request_id;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }
}
