/*
 * Declares a public class with no fields or methods and only the default constructor.
 */
package com.fenvonix.app.youhui.newHome.view;

public class GetProductInfoView {
}
