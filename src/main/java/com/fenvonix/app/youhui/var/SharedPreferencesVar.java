/*
 * Constant strings naming a preferences file and the key of the first-launch flag.
 */
package com.fenvonix.app.youhui.var;

public class SharedPreferencesVar {
    public static final String FILE_NAME="youhui";
    public static final String FIRST_LOGIN="firstLogin";
}
