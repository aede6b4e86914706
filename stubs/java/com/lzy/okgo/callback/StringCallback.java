/* Stand-in for the OkGo 3.x HTTP library (not served by any registry): the answer callback of a request, called on the main thread. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }
}
