/*
 * Read-only view of one brawler's data. It holds names, descriptions and image names for the
 * brawler, portrait, gadget and star power, plus rarity, three int scores, a super value, an id
 * and a trophy road value. Everything is fixed by the 17-argument constructor and exposed only
 * through getters. There are no setters, although classes in the same package can still assign the
 * package-private fields directly.
 */
package com.ixrafen.buildbrawler.Entidades;

public class Entidad_Set_Real {
    String nameBrawler;
    String imageBrawler;
    String imagePortrait;
    String descriptionBrawler;
    String nameGadget;
    String descriptionGadget;
    String imageGadget;
    String nameStarPower;
    String descriptionStarPower;
    String imageStarPower;
    int rarity;
    int  attackValue;
    int defenseValue;
    int utilityValue;
    String superValue;
    /**
     * The id is a String and rarity an int, unlike Entidad_Proyects, which stores both of its ids
     * as ints.
     */
    String idBrawler;
int valueTrophyRoad;



    /**
     * Arguments are positional: the ten String arguments come first, then rarity and the three
     * scores, then superValue and idBrawler, with valueTrophyRoad last. A call that reorders
     * same-typed neighbours still compiles and stores the values in the wrong fields.
     */
    public Entidad_Set_Real(String nameBrawler, String imageBrawler, String imagePortrait, String descriptionBrawler, String nameGadget, String descriptionGadget, String imageGadget, String nameStarPower, String descriptionStarPower, String imageStarPower, int rarity, int attackValue, int defenseValue, int utilityValue, String superValue, String idBrawler, int valueTrophyRoad) {
        this.nameBrawler = nameBrawler;
        this.imageBrawler = imageBrawler;
        this.imagePortrait = imagePortrait;
        this.descriptionBrawler = descriptionBrawler;
        this.nameGadget = nameGadget;
        this.descriptionGadget = descriptionGadget;
        this.imageGadget = imageGadget;
        this.nameStarPower = nameStarPower;
        this.descriptionStarPower = descriptionStarPower;
        this.imageStarPower = imageStarPower;
        this.rarity = rarity;
        this.attackValue = attackValue;
        this.defenseValue = defenseValue;
        this.utilityValue = utilityValue;
        this.superValue = superValue;
        this.idBrawler = idBrawler;
        this.valueTrophyRoad = valueTrophyRoad;
    }

    public int getValueTrophyRoad() {
        return valueTrophyRoad;
    }

    public String getNameBrawler() {
        return nameBrawler;
    }

    public String getImageBrawler() {
        return imageBrawler;
    }

    public String getImagePortrait() {
        return imagePortrait;
    }

    public String getDescriptionBrawler() {
        return descriptionBrawler;
    }

    public String getNameGadget() {
        return nameGadget;
    }

    public String getDescriptionGadget() {
        return descriptionGadget;
    }

    public String getImageGadget() {
        return imageGadget;
    }

    public String getNameStarPower() {
        return nameStarPower;
    }

    public String getDescriptionStarPower() {
        return descriptionStarPower;
    }

    public String getImageStarPower() {
        return imageStarPower;
    }

    public int getRarity() {
        return rarity;
    }

    public int getAttackValue() {
        return attackValue;
    }

    public int getDefenseValue() {
        return defenseValue;
    }

    public int getUtilityValue() {
        return utilityValue;
    }

    /**
     * superValue is text, not a number, and is returned exactly as it was passed in.
     */
    public String getSuperValue() {
        return superValue;
    }

    public String getIdBrawler() {
        return idBrawler;
    }
}
