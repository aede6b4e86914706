/*
 * Stand-in for the maker's helper library com.durian.lib (no registry serves it), written from the
 * app's callers: the callbacks every MVP view offers its presenter.
 */
package com.durian.lib.base;

public interface BaseView {

    void netError(String msg);

    void showProgress();

    void hideProgress();
}
