/*
 * Callback contract that reports a click, long-click or deletion of an item by its integer
 * position.
 */
package com.ixrafen.buildbrawler.Interfaz;

public interface  ItemsProyectsClick {
    void onItemClick(int position);
    void onLongItemClick(int position);
    void onDeleted(int position);

}
