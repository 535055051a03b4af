/*
 * Pairs an integer id with a name whose text toString returns.
 */
package daltara.max.appollution.models;

public class PrefsItem {
    protected int pId;
    protected String pName;

    //region Get Set Scope

    public PrefsItem(Integer pId, String pName){
        this.pId = pId;
        this.pName = pName;
    }

    public Integer getPId() {
        return pId;
    }

    public void setPId(Integer pId) {
        this.pId = pId;
    }

    @Override
    public String toString(){
        // Throws NullPointerException when pName is null.
        return pName.toString();
    }
    public String getPName() {
        return pName;
    }
    public void setPName(String pName) {
        this.pName = pName;
    }
    // endregion Get Set Scope

}
