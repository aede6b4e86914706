/* Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): Taobao sign-in is a service not available here, so a sign-in succeeds at once and the user stays signed in for the rest of the process. */
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private boolean login;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return login;
    }

    public void showLogin(AlibcLoginCallback callback) {
        login = true;
        callback.onSuccess(0, "", "");
    }
}
