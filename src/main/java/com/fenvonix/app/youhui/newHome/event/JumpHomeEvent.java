/*
 * Declares no fields, so an instance carries only its type as a signal.
 */
package com.fenvonix.app.youhui.newHome.event;

// detail:   跳转首页
public class JumpHomeEvent {

    public JumpHomeEvent() {
    }

}
