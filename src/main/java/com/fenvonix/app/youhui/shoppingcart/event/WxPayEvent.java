/*
 * Event object with no fields; its constructor keeps nothing of msg.
 */
package com.fenvonix.app.youhui.shoppingcart.event;

public class WxPayEvent {

    public WxPayEvent(String msg) {
    }
}
