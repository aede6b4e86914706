/*
 * Declares an empty presenter class with no fields, constructor or methods.
 */
package com.fenvonix.app.youhui.newHome.presenter;

public class GetProductInfoPresenter {
}
