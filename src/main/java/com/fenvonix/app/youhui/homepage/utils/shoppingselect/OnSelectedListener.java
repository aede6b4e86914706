/*
 * Receives a spec choice: the item index, the group name and the chosen item text.
 */
package com.fenvonix.app.youhui.homepage.utils.shoppingselect;

public interface OnSelectedListener {
    void onSelected(int tag, String name, String standardname_small);
}
