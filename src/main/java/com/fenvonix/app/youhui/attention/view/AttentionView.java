/*
 * Callbacks fired only after the server accepts a follow or unfollow.
 */
package com.fenvonix.app.youhui.attention.view;

import com.durian.lib.base.BaseView;

public interface AttentionView extends BaseView{
    void attention();
    void unAttention();
}
