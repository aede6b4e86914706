/*
 * Carries an error code and message as strings; being Serializable, it and any subclass can be put
 * in Intent extras or a Bundle.
 */
package com.fenvonix.app.youhui.durian.newBase;

import java.io.Serializable;

public class BaseEntity implements Serializable {

    private String error_code;
    private String error_msg;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
