/*
 * Click and long-click callbacks by position, with their method names ending in Mini.
 */
package com.ixrafen.buildbrawler.Interfaz;

public interface ItemsThemesClickMini {
    void onItemClickMini(int position);
    void onLongItemClickMini(int position);
}
