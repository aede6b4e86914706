/* Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): Taobao sign-in is a service not available here, so no one is signed in and a sign-in fails. */
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    public void showLogin(AlibcLoginCallback callback) {
        callback.onFailure(-1, "淘宝登录不可用");
    }
}
