/*
 * Callback contract that reports a click or long-click on an item by its integer position.
 */
package com.ixrafen.buildbrawler.Interfaz;

public interface ItemsThemesClick {

    void onItemClick(int position);
    void onLongItemClick(int position);

}
