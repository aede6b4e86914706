package com.fenvonix.app.youhui.event;

public class RemoveResearchersEvent {
    int position;
    String phone;

    public RemoveResearchersEvent(int position, String phone) {
        this.position = position;
        this.phone = phone;
    }

    public int getPosition() {
        return position;
    }

    public String getPhone() {
        return phone;
    }
}
