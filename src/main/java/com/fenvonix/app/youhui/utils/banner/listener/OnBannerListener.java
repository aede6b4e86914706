/*
 * Single-method callback that receives the int position of a clicked banner item.
 */
package com.fenvonix.app.youhui.utils.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
