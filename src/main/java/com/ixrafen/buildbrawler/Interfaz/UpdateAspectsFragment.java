/*
 * A single callback, UpdateShop, with no arguments and no return value.
 */
package com.ixrafen.buildbrawler.Interfaz;

public interface UpdateAspectsFragment {
    void UpdateShop();

}
