/*
 * Holds app-wide mutable statics kept in memory only. The markers start as empty strings and both
 * response beans start as null, so readers must handle null.
 */
package com.fenvonix.app.youhui.durian.newUtils.control;

import com.fenvonix.app.youhui.welcome.bean.GetTaoBaoBean;
import com.fenvonix.app.youhui.welcome.bean.GetYouBean;

/**
 * 存放在内存中的全局变量
 */
public class Constant {

    public static String taobao_password_left_marker = "";
    public static String taobao_password_right_marker = "";
    public static GetYouBean.ResponseDataBean you = null;
    public static GetTaoBaoBean.ResponseDataBean taobao = null;
}
