/*
 * A single callback, UpdateData, with no arguments and no return value.
 */
package com.ixrafen.buildbrawler.Interfaz;

public interface UpdateFragmentYourProyects {
    void UpdateData();
}
