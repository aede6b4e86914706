/*
 * Receives a reply that is marked to show, together with the text that produced it.
 */
package com.fenvonix.app.youhui.durian.kl;

public interface GetShareProductInfoView {
    void getKL(GetKLBean bean, String content);
}
