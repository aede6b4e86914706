/*
 * View callback that receives a whole GetTaoBaoUrlEntity for its screen.
 */
package com.fenvonix.app.youhui.homepage.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.homepage.entity.GetTaoBaoUrlEntity;

public interface GetTaoBaoUrlView extends BaseView {
    void getTaoBaoUrl(GetTaoBaoUrlEntity entity);
}
