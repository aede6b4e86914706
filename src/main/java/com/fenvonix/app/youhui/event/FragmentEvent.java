package com.fenvonix.app.youhui.event;

public class FragmentEvent {
}
