/*
 * Receives a string result on success, or the failed Request and its IOException.
 */
package com.fenvonix.app.youhui.durian.newBase.listen;

import java.io.IOException;

import okhttp3.Request;

public interface StringListener {
    void onSusseccData(String data);

    void onError(Request request, IOException e);
}
