/*
 * Mutable pair of an image string and a name for an aspect entry. Both are set by the constructor
 * and can be replaced through setters with no checks, so nulls are stored as given.
 */
package com.ixrafen.buildbrawler.Entidades;

public class Entidad_Aspects {
    String  aspectImage;
    String nameAspect;

    public Entidad_Aspects(String aspectImage, String nameAspect) {
        this.aspectImage = aspectImage;
        this.nameAspect = nameAspect;
    }

    public String getAspectImage() {
        return aspectImage;
    }

    public void setAspectImage(String aspectImage) {
        this.aspectImage = aspectImage;
    }

    public String getNameAspect() {
        return nameAspect;
    }

    public void setNameAspect(String nameAspect) {
        this.nameAspect = nameAspect;
    }
}
