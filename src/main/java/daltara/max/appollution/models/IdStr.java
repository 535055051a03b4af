/*
 * Pairs an integer id with a string label, and toString returns only the label.
 */
package daltara.max.appollution.models;

public class IdStr{
    protected int Id;
    protected String Str;

    public IdStr(int id, String str){
        this.Id = id;
        this.Str = str;
    }
    /**
     * Str stays null here, so toString on this object throws NullPointerException.
     */
    public IdStr(int id){
        this.Id = id;

    }

    /**
     * Id stays at its default of 0.
     */
    public IdStr(String str){
        this.Str = str;

    }

    @Override
    public String toString(){
        return Str.toString();
    }

    public int getId() {
        return Id;
    }

    public String getStr() {
        return Str;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setStr(String str) {
        Str = str;
    }
}
