/*
 * Extends BaseView with one method that receives a TaoBaoPriceEntity.
 */
package com.fenvonix.app.youhui.user.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.user.entity.TaoBaoPriceEntity;

public interface TaoBaoView extends BaseView{
    void getPrice(TaoBaoPriceEntity taoBaoPriceEntity);
}
