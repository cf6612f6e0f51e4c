/*
 * Three callbacks, of which only UpdateSussesOrNotImage carries data, a boolean flag.
 */
package com.ixrafen.buildbrawler.Interfaz;

public interface UpdateSetBrawler {
    void UpdateData();

    void UpdateSussesOrNotImage(boolean susses);

    void UpdatePickImage();

}
