package com.fenvonix.app.youhui.homepage.entity;

/**
 * 极光推送附加数据，extras 与消息中心的消息相同
 */
public class JGPushBean {

    private MessageBean.Response_data.Lists.Extras extras;

    public MessageBean.Response_data.Lists.Extras getExtras() {
        return extras;
    }

    public void setExtras(MessageBean.Response_data.Lists.Extras extras) {
        this.extras = extras;
    }
}
