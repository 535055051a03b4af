/*
 * Holds one drawer entry as a menu item type, a display name and an image resource id, all
 * changeable through setters.
 */
package daltara.max.appollution.models;

public class DrawerItem {
    private String mItemName;
    private int imgResID;
    private int mMenuItemType;

    public DrawerItem(int mMenuItemType, String mItemName,int imgResId) {
        this.mMenuItemType = mMenuItemType;
        this.mItemName = mItemName;
        this.imgResID = imgResId;
    }

    /**
     * Returns the int autoboxed as Integer.
     */
    public Integer getMenuItemType() {
        return mMenuItemType;
    }

    @Override
    public String toString() {
        // For example, type 3 with name "Home" gives "3-Home".
        return String.valueOf(mMenuItemType) + "-"+ mItemName;
    }

    public int getImgResID() {
        return imgResID;
    }

    public String getItemName() {
        return mItemName;
    }

    public void setImgResID(int imgResID) {
        this.imgResID = imgResID;
    }

    public void setItemName(String itemName) {
        this.mItemName = itemName;
    }

    public void setMenuItemType(int menuItemType) {
        this.mMenuItemType = menuItemType;
    }
}
