package com.fenvonix.app.youhui.event;

public class RemoveStoreEvent {
    int position;
    String id;

    public RemoveStoreEvent(int position, String id) {
        this.position = position;
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public String getId() {
        return id;
    }
}
