package com.fenvonix.app.youhui.utils.jdaddressselector;

import java.util.ArrayList;

/**
 * 选择了省、市、区后的回调接口
 *
 */
public interface SelectedListener
{
    /**
     * 在完成选择地址时回调，将选择的地址以list的形式传达回来
     * @param selectedData 选择的地址列表
     */
    public void onAddressSelected(ArrayList<ISelectAble> selectedData);
}
