/*
 * A RecyclerView holder that looks child views up by id once and caches them, so binders can fetch
 * views by id on every bind without repeated tree searches.
 */
package com.fenvonix.app.youhui.durian.newBase.adapterBase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id. An id not found in the item is stored as null, so it is searched again on
     * each call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public static ViewHolder create(Context context, int layoutId, ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * Throws ClassCastException if the id refers to a view that is not an ImageView; getcsImg
     * behaves the same way.
     */
    public ImageView getImg(int viewId) {
        return (ImageView) getView(viewId);
    }

    public ImageView getcsImg(int viewId) {
        return (ImageView) getView(viewId);
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }
}
