package com.fenvonix.app.youhui.event;

public class GetCodeEvent {
    String code;

    public GetCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
