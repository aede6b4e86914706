/*
 * Extends BaseView; two methods take no data, and getSignData receives two strings and a map.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;

import java.util.Map;

public interface UploadImageView extends BaseView{
    void upLoadImage();

    void getSignData(String content, String type, Map<String, Object> map);

    void setInfo();
}
