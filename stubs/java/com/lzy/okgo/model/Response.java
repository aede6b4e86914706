/* Stand-in for the OkGo 3.x HTTP library (not served by any registry): the answer of a request (its body, null when the call failed). */
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
