/*
 * Mutable pair of a background drawable name and a display name. AdaptadorThemes looks up
 * backgroundTheme with getIdentifier and shows nameReward as the theme title, so backgroundTheme
 * must match a drawable file name.
 */
package com.ixrafen.buildbrawler.Entidades;

public class Entidad_Themes {
    String  backgroundTheme;

    String nameReward;

    public Entidad_Themes(String backgroundTheme, String nameReward) {
        this.backgroundTheme = backgroundTheme;

        this.nameReward = nameReward;
    }

    public String getBackgroundTheme() {
        return backgroundTheme;
    }

    public void setBackgroundTheme(String backgroundTheme) {
        this.backgroundTheme = backgroundTheme;
    }



    public void setNameReward(String nameReward) {
        this.nameReward = nameReward;
    }

    public String getNameReward() {
        return nameReward;
    }
}
