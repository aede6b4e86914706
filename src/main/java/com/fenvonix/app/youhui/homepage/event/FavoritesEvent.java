/*
 * Wraps one boolean favorites state so it can be passed around as an event object; the constructor
 * sets it and the setter can change it afterward.
 */
package com.fenvonix.app.youhui.homepage.event;

public class FavoritesEvent {
    boolean is_favorites;

    public FavoritesEvent(boolean is_favorites) {
       this.is_favorites=is_favorites;
    }

    public boolean isIs_favorites() {
        return is_favorites;
    }

    public void setIs_favorites(boolean is_favorites) {
        this.is_favorites = is_favorites;
    }
}
