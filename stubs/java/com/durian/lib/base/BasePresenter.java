/*
 * Stand-in for the maker's helper library com.durian.lib (no registry serves it), written from the
 * app's callers: a presenter keeps the view it reports to.
 */
package com.durian.lib.base;

public class BasePresenter<V> {

    protected V myView;

    public void attachView(V view) {
        this.myView = view;
    }
}
