/* Stand-in for the Geetest 3.x bot-check SDK, Bind API (not served by any registry): the steps of a check, reported to the app. */
package com.geetest.sdk.Bind;

import org.json.JSONObject;

import java.util.Map;

public interface GT3GeetestBindListener {

    void gt3CloseDialog(int num);

    Map<String, String> gt3CaptchaApi1();

    void gt3FirstResult(JSONObject jsonObject);

    void gt3DialogReady();

    void gt3GeetestStatisticsJson(JSONObject jsonObject);

    boolean gt3SetIsCustom();

    void gt3GetDialogResult(String result);

    void gt3GetDialogResult(boolean status, String result);

    Map<String, String> gt3SecondResult();

    void gt3DialogSuccessResult(String result);

    void gt3DialogOnError(String error);
}
