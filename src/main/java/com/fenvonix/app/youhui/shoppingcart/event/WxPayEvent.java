package com.fenvonix.app.youhui.shoppingcart.event;

public class WxPayEvent {
    String msg;

    public WxPayEvent(String msg) {
        this.msg = msg;
    }
}
