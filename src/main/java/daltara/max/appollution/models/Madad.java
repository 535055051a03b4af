/*
 * Models a named entry with an id, an optional description, an array of target strings and a
 * static helper that collects ids from a list. The constructors fill targets differently. The
 * name-only form keeps a one-element array holding an empty string. The description form copies
 * the description into a single-element targets array. The varargs form stores the given array as
 * is.
 */
package daltara.max.appollution.models;

import java.util.ArrayList;
import java.util.List;

public class Madad {

    private int madadId;
    private String madadName;
    private String madadDescription =  null;
    private String[] madadTargets = new String[]{""};

    public Madad(int madadId, String pollName){
        this.madadId = madadId;
        this.madadName = pollName;
    }
    public Madad(int madadId, String pollName, String pollDescription){
        this.madadId = madadId;
        this.madadName = pollName;
        this.madadDescription = pollDescription;
        this.madadTargets = new String[]{pollDescription};
    }
    /**
     * A call with exactly one extra string resolves to the three-argument constructor above,
     * because Java prefers non-varargs overloads. This one runs for two or more options or an
     * explicit array, and the description stays null.
     */
    public Madad(int madadId, String pollName, String ... pollOptions) {
        this.madadId = madadId;
        this.madadName = pollName;
        // The array is stored without copying, so later changes the caller makes to it show
        // through getMadadTargets.
        this.madadTargets = pollOptions;
    }
    // Region Get & Set Scope
    public static List<Integer> getPollIdList(List<Madad> pollList) {
        List<Integer> res = new ArrayList<>();
        for (Madad madad :
                pollList) {
            res.add(madad.getMadadId());
        }
        return res;
    }
    public Integer getMadadId() {
        return madadId;
    }

    public String getMadadDescription() {
        return madadDescription;
    }

    public String getMadadName() {
        return madadName;
    }

    public String[] getMadadTargets() {
        return madadTargets;
    }

    public void setMadadDescription(String madadDescription) {
        this.madadDescription = madadDescription;
    }

    public void setMadadId(int madadid) {
        madadId = madadid;
    }

    public void setMadadName(String madadName) {
        this.madadName = madadName;
    }

    public void setMadadTargets(String[] madadTargets) {
        this.madadTargets = madadTargets;
    }

    // Endregion Get & Set Scope

    @Override
    public String toString(){
        return madadName;
    }
}
