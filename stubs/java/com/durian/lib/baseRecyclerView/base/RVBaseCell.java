/*
 * Stand-in for the maker's helper library com.durian.lib (no registry serves it), written from the
 * app's callers: a Cell holding the data it shows.
 */
package com.durian.lib.baseRecyclerView.base;

public abstract class RVBaseCell<T> implements Cell {

    protected T mData;

    public RVBaseCell(T data) {
        mData = data;
    }
}
