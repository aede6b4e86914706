/* Stand-in for the Geetest 3.x bot-check SDK, Bind API (not served by any registry): called once the check has finished. */
package com.geetest.sdk;

public interface GTCallBack {

    void onCallBack();
}
