/*
 * Holds descriptive text fields for one pollutant id, with an image name and a localization
 * string, all plain values set through the constructor or setters.
 */
package daltara.max.appollution.models;

public class PollutantAbout {

    protected int pollId;
    protected String whatIs ;
    protected String where ;
    protected String imgName;
    protected String damage ;
    protected String localization;

    //region Get Set Scope

    public PollutantAbout(Integer pollId, String whatIs, String where, String img, String damage, String Localization){
        this.pollId = pollId;
        this.whatIs = whatIs;
        this.where = where;
        this.damage = damage;
        this.imgName = img;
        this.localization = Localization;
    }

    public Integer getPollId() {
        return pollId;
    }
    /**
     * Unboxes into the int field, so passing null throws NullPointerException.
     */
    public void setPollId(Integer pollId) {
        this.pollId = pollId;
    }

    public String getDamage() {
        return damage;
    }

    public String getImgName() {
        return imgName;
    }

    public String getLocalization() {
        return localization;
    }

    public String getWhatIs() {
        return whatIs;
    }

    public String getWhere() {
        return where;
    }

    public void setDamage(String damage) {
        this.damage = damage;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setLocalization(String localization) {
        this.localization = localization;
    }

    public void setWhatIs(String whatIs) {
        this.whatIs = whatIs;
    }

    public void setWhere(String where) {
        this.where = where;
    }
    // endregion Get Set Scope

}
