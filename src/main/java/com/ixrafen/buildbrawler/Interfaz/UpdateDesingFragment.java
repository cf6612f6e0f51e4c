/*
 * A set of callbacks for an implementer to receive; only UpdateThemeColors carries data, two int
 * colour values.
 */
package com.ixrafen.buildbrawler.Interfaz;

public interface UpdateDesingFragment {
    void UpdateSaveGalleryImage();
    void UpdateThemeColors(int primaryColor, int secondaryColor);
    void PickImageUpdate();
    void UpdateViewGone();
    void UpdateViewVisible();
    void UpdateSaveAndCloseProyect();

    void SendIdProyect();
}
