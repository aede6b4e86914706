/*
 * Stand-in for the maker's helper library com.durian.lib (no registry serves it), written from the
 * app's callers: an item of a multi-layout list names its layout type.
 */
package com.durian.lib.baserRecyclerViewAdapterHelper.entity;

public interface MultiItemEntity {

    int getItemType();
}
