/*
 * Holds one mall under response_data. Its payload type extends MallEntity's list entry, so it has
 * the same fields and can be passed wherever a mall list entry is expected.
 */
package com.fenvonix.app.youhui.mall.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

public class GetSingleMallEntity extends BaseEntity {

    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    public static class ResponseDataBean extends MallEntity.ResponseDataBean.ListsBean {
    }
}
