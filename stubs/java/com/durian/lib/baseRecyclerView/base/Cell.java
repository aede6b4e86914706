/*
 * Stand-in for the maker's helper library com.durian.lib (no registry serves it), written from the
 * app's callers: one row of an RVBaseAdapter, which makes and binds its own view.
 */
package com.durian.lib.baseRecyclerView.base;

import android.view.ViewGroup;

public interface Cell {

    int getItemType();

    RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(RVBaseViewHolder holder, int position);
}
