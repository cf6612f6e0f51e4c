/*
 * Plain data holder for one project's brawler build. It holds identifiers, a name, a role and a
 * description, three int scores, the text of the super, health, attack, star power and gadget
 * sections, and three image file names. Every field is set by the single 27-argument constructor
 * and can be read or replaced through a getter and setter pair. No setter validates or converts
 * its value. The fields are package-private, so other classes in Entidades can also change them
 * without going through the setters.
 */
package com.ixrafen.buildbrawler.Entidades;

public class Entidad_Proyects {

    /**
     * idProyect and idRarity are plain ints; this class checks neither their range nor their
     * uniqueness.
     */
    int idProyect;
    String nameProyect;
    int idRarity;
    String nameBrawler;
    String roleBrawler;
    String description;
    /**
     * The three scores are the only numeric stats, and no range is enforced, so any int, negatives
     * included, is kept as given.
     */
    int offenseValue;
    int defenseValue;
    int utilityValue;
    String superName;
    /**
     * Health, speed, damage, reload and range values are Strings, so they keep whatever text the
     * caller supplies, units included, and are never parsed here.
     */
    String healdValue;
    String healdMovSpeed;
    String superDescription;
    String superDamage;
    String superRange;
    String attackName;
    String attackDescription;
    String attackDamage;
    String attackReload;
    String attackRange;
    String starPowerName;
    String starPowerDescription;
    String gadgetName;
    String gadgetDescription;

    /**
     * The three image fields hold file names as text; turning them into an actual image is left to
     * the code that reads them.
     */
    String imageFileBrawler;

    String imageFileStarPower;

    String imageFileGadget;


    /**
     * Arguments are positional and many adjacent ones share the String type, so a swapped pair
     * still compiles and silently lands in the wrong field. After superName the order is
     * healdValue, then healdMovSpeed, then superDescription, superDamage and superRange. For
     * example, passing superDescription right after superName stores it as healdValue.
     */
    public Entidad_Proyects(int idProyect, String nameProyect, int idRarity, String nameBrawler
            , String roleBrawler, String description, int offenseValue, int defenseValue,
                            int utilityValue, String superName, String healdValue
            , String healdMovSpeed, String superDescription, String superDamage, String superRange
            , String attackName, String attackDescription, String attackDamage
            , String attackReload, String attackRange, String starPowerName
            , String starPowerDescription, String gadgetName, String gadgetDescription
                            , String imageFileBrawler, String imageFileStarPower, String imageFileGadget ) {

        this.idProyect = idProyect;
        this.nameProyect = nameProyect;
        this.idRarity = idRarity;
        this.nameBrawler = nameBrawler;
        this.roleBrawler = roleBrawler;
        this.description = description;
        this.offenseValue = offenseValue;
        this.defenseValue = defenseValue;
        this.utilityValue = utilityValue;
        this.superName = superName;
        this.healdValue = healdValue;
        this.healdMovSpeed = healdMovSpeed;
        this.superDescription = superDescription;
        this.superDamage = superDamage;
        this.superRange = superRange;
        this.attackName = attackName;
        this.attackDescription = attackDescription;
        this.attackDamage = attackDamage;
        this.attackReload = attackReload;
        this.attackRange = attackRange;
        this.starPowerName = starPowerName;
        this.starPowerDescription = starPowerDescription;

        this.gadgetName = gadgetName;
        this.gadgetDescription = gadgetDescription;

        // The image names are the last three arguments, in brawler, star power, gadget order.
        this.imageFileBrawler = imageFileBrawler;
        this.imageFileStarPower = imageFileStarPower;
        this.imageFileGadget = imageFileGadget;
    }

    /**
     * Returns the stored name unchanged; a null given to the constructor or the setter comes back
     * as null.
     */
    public String getImageFileBrawler() {
        return imageFileBrawler;
    }

    public void setImageFileBrawler(String imageFileBrawler) {
        this.imageFileBrawler = imageFileBrawler;
    }

    public String getImageFileStarPower() {
        return imageFileStarPower;
    }

    public void setImageFileStarPower(String imageFileStarPower) {
        this.imageFileStarPower = imageFileStarPower;
    }

    public String getImageFileGadget() {
        return imageFileGadget;
    }

    public void setImageFileGadget(String imageFileGadget) {
        this.imageFileGadget = imageFileGadget;
    }

    public int getIdProyect() {
        return idProyect;
    }

    /**
     * Setters change this object in place, so every list or view holding the same instance sees
     * the new value.
     */
    public void setIdProyect(int idProyect) {
        this.idProyect = idProyect;
    }

    public String getNameProyect() {
        return nameProyect;
    }

    public void setNameProyect(String nameProyect) {
        this.nameProyect = nameProyect;
    }

    public int getIdRarity() {
        return idRarity;
    }

    public void setIdRarity(int idRarity) {
        this.idRarity = idRarity;
    }

    public String getNameBrawler() {
        return nameBrawler;
    }

    public void setNameBrawler(String nameBrawler) {
        this.nameBrawler = nameBrawler;
    }

    public String getRoleBrawler() {
        return roleBrawler;
    }

    public void setRoleBrawler(String roleBrawler) {
        this.roleBrawler = roleBrawler;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the raw int score with no scaling or clamping.
     */
    public int getOffenseValue() {
        return offenseValue;
    }

    public void setOffenseValue(int offenseValue) {
        this.offenseValue = offenseValue;
    }

    public int getDefenseValue() {
        return defenseValue;
    }

    public void setDefenseValue(int defenseValue) {
        this.defenseValue = defenseValue;
    }

    public int getUtilityValue() {
        return utilityValue;
    }

    public void setUtilityValue(int utilityValue) {
        this.utilityValue = utilityValue;
    }

    public String getSuperName() {
        return superName;
    }

    public void setSuperName(String superName) {
        this.superName = superName;
    }

    /**
     * Returns the health text exactly as stored; a caller that needs a number must parse it
     * itself.
     */
    public String getHealdValue() {
        return healdValue;
    }

    public void setHealdValue(String healdValue) {
        this.healdValue = healdValue;
    }

    public String getHealdMovSpeed() {
        return healdMovSpeed;
    }

    public void setHealdMovSpeed(String healdMovSpeed) {
        this.healdMovSpeed = healdMovSpeed;
    }

    public String getSuperDescription() {
        return superDescription;
    }

    public void setSuperDescription(String superDescription) {
        this.superDescription = superDescription;
    }

    public String getSuperDamage() {
        return superDamage;
    }

    public void setSuperDamage(String superDamage) {
        this.superDamage = superDamage;
    }

    public String getSuperRange() {
        return superRange;
    }

    public void setSuperRange(String superRange) {
        this.superRange = superRange;
    }

    public String getAttackName() {
        return attackName;
    }

    public void setAttackName(String attackName) {
        this.attackName = attackName;
    }

    public String getAttackDescription() {
        return attackDescription;
    }

    public void setAttackDescription(String attackDescription) {
        this.attackDescription = attackDescription;
    }

    public String getAttackDamage() {
        return attackDamage;
    }

    public void setAttackDamage(String attackDamage) {
        this.attackDamage = attackDamage;
    }

    /**
     * Reload is held as text, so comparing two reload values compares strings, not amounts.
     */
    public String getAttackReload() {
        return attackReload;
    }

    public void setAttackReload(String attackReload) {
        this.attackReload = attackReload;
    }

    public String getAttackRange() {
        return attackRange;
    }

    public void setAttackRange(String attackRange) {
        this.attackRange = attackRange;
    }

    public String getStarPowerName() {
        return starPowerName;
    }

    public void setStarPowerName(String starPowerName) {
        this.starPowerName = starPowerName;
    }

    public String getStarPowerDescription() {
        return starPowerDescription;
    }

    public void setStarPowerDescription(String starPowerDescription) {
        this.starPowerDescription = starPowerDescription;
    }

    public String getGadgetName() {
        return gadgetName;
    }

    public void setGadgetName(String gadgetName) {
        this.gadgetName = gadgetName;
    }

    public String getGadgetDescription() {
        return gadgetDescription;
    }

    /**
     * Like every setter here, it accepts null or empty text without complaint.
     */
    public void setGadgetDescription(String gadgetDescription) {
        this.gadgetDescription = gadgetDescription;
    }
}
