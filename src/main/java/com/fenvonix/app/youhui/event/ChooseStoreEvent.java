package com.fenvonix.app.youhui.event;

import java.io.Serializable;

public class ChooseStoreEvent implements Serializable {
    String id;
    String name;

    public ChooseStoreEvent(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
