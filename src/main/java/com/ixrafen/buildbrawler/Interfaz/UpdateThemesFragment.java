/*
 * A single UpdateShop callback that passes no data to the implementer.
 */
package com.ixrafen.buildbrawler.Interfaz;

public interface UpdateThemesFragment {
    void UpdateShop();
}
