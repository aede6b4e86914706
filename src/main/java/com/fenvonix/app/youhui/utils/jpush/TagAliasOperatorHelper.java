/*
 * Holds a single process-wide mutable static counter starting at 1.
 */
package com.fenvonix.app.youhui.utils.jpush;

public class TagAliasOperatorHelper {

    /**
     * 设置别名时的请求序号
     */
    public static int sequence = 1;
}
