/*
 * Mutable pair of an int and a name, using the same field and accessor names as Entidad_Aspects
 * but storing the image as an int instead of a String.
 */
package com.ixrafen.buildbrawler.Entidades;

public class Entidad_Music {
    int  aspectImage;
    String nameAspect;

    public Entidad_Music(int aspectImage, String nameAspect) {
        this.aspectImage = aspectImage;
        this.nameAspect = nameAspect;
    }

    public int getAspectImage() {
        return aspectImage;
    }

    public void setAspectImage(int aspectImage) {
        this.aspectImage = aspectImage;
    }

    public String getNameAspect() {
        return nameAspect;
    }

    public void setNameAspect(String nameAspect) {
        this.nameAspect = nameAspect;
    }
}
