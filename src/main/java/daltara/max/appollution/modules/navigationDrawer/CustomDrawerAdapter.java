/*
 * Binds a list of DrawerItem entries to navigation drawer rows and hides some rows by menu type.
 * The constructor passes the same list to ArrayAdapter and also keeps it, so getView, getPosition
 * and the base getItem all read one list. getView inflates or recycles a row, fills in its icon
 * and name, then collapses the row through adjustMenuItemSize when its type is always hidden or
 * switched off in AppConfig. Menu types also serve as item ids and as the lookup key for
 * getPosition.
 */
package daltara.max.appollution.modules.navigationDrawer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import daltara.max.appollution.R;
import daltara.max.appollution.configurations.AppConfig;
import daltara.max.appollution.models.DrawerItem;

import java.util.List;

public class CustomDrawerAdapter extends ArrayAdapter<DrawerItem> {

    private Context context;
    /**
     * This is the same list given to the superclass, so indexes used in getView and getPosition
     * line up with getItem.
     */
    private List<DrawerItem> drawerItemList;
    private int layoutResID;
    private LayoutInflater layoutInflater;

    public CustomDrawerAdapter(Context context, List<DrawerItem> drawerItemList) {
        super(context, R.layout.drawer_item, drawerItemList);

        this.context = context;
        this.drawerItemList = drawerItemList;
        this.layoutResID = R.layout.drawer_item;
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        layoutInflater = ((Activity) context).getLayoutInflater();

    }

    @Override
    public DrawerItem getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getPosition(DrawerItem item) {
        // The search matches by menu type, not identity, so any DrawerItem with the same type
        // counts as a match. A null item or an unknown type returns 0, which looks the same as a
        // match on the first row.
        for (int i = 0; i < drawerItemList.size(); i++) {
            DrawerItem di = drawerItemList.get(i);
            if (item != null && item.getMenuItemType().equals(di.getMenuItemType()))

                return i;
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The menu type doubles as the row id, so an item of type 15 reports id 15 wherever it
        // sits in the list.
        return super.getItem(position).getMenuItemType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        DrawerItemHolder drawerHolder;
        View view;

        // Rows are inflated once and then recycled. The holder kept in the tag saves a
        // findViewById call on each bind.
        // A collapsed row is not reused, so that visible items get the layout's own size again.
        if (convertView == null || convertView.getVisibility() == View.GONE) {

            drawerHolder = new DrawerItemHolder();

            view = layoutInflater.inflate(layoutResID, parent, false);

            drawerHolder.name = (TextView) view.findViewById(R.id.drawer_itemName);
            drawerHolder.icon = (ImageView) view.findViewById(R.id.drawer_icon);
            view.setTag(drawerHolder);

        } else {
            view = convertView;
            drawerHolder = (DrawerItemHolder) view.getTag();
        }

        DrawerItem dItem = this.drawerItemList.get(position);

        drawerHolder.icon.setImageDrawable(view.getResources().getDrawable(
                dItem.getImgResID()));
        drawerHolder.name.setText(dItem.getItemName());

        // Collapse menu items that are always hidden or disabled in the configuration

        if (dItem.getMenuItemType().equals(0)) {
            adjustMenuItemSize(view);
        }


        if (dItem.getMenuItemType().equals(1)) {
            adjustMenuItemSize(view);
        }

        if (dItem.getMenuItemType().equals(5)) {


            adjustMenuItemSize(view);
        }

        if (dItem.getMenuItemType().equals(2)) {

            adjustMenuItemSize(view);
        }
        if (dItem.getMenuItemType().equals(4) && !AppConfig.Companion.isShowAboutUs()) {

            adjustMenuItemSize(view);
        }

        if (dItem.getMenuItemType().equals(8) && !AppConfig.Companion.isShowShareApp()) {
            adjustMenuItemSize(view);
        }

        if (dItem.getMenuItemType().equals(6)) {
            adjustMenuItemSize(view);
        }

        if (dItem.getMenuItemType().equals(7)) {
            adjustMenuItemSize(view);
        }
        if (dItem.getMenuItemType().equals(9)) {
            adjustMenuItemSize(view);
        }


        // policy item, shown only when the policy fragment is shown on app launch
        if (dItem.getMenuItemType().equals(10) && !AppConfig.Companion.isShowPolicyFragmentOnAppStart()) {
            adjustMenuItemSize(view);
        }

        if (dItem.getMenuItemType().equals(11) && !AppConfig.Companion.isShowUserGuide()) {
            adjustMenuItemSize(view);
        }

        if (dItem.getMenuItemType().equals(12) && !AppConfig.Companion.isShowUserGuideSimple()) {
            adjustMenuItemSize(view);
        }

        if (dItem.getMenuItemType().equals(13) && !AppConfig.Companion.isShowContactUs()) {
            adjustMenuItemSize(view);
        }


        if (dItem.getMenuItemType().equals(14) && !AppConfig.Companion.isShowSideMenuAccessibility()) {
            adjustMenuItemSize(view);
        }


        if (dItem.getMenuItemType().equals(15) && !AppConfig.Companion.isShowWeatherForecast()) {
            adjustMenuItemSize(view);
        }

        if (dItem.getMenuItemType().equals(16) && !AppConfig.Companion.isShowSmellHazard()) {
            adjustMenuItemSize(view);
        }

        if (dItem.getMenuItemType().equals(17) && !AppConfig.Companion.isShowDynamicTables()) {
            adjustMenuItemSize(view);
        }

        return view;
    }

    /**
     * Holds the row's name and icon views; it is stored in the row's tag at inflation and read
     * back on reuse.
     */
    private static class DrawerItemHolder {
        TextView name;
        ImageView icon;
    }

    /**
     * Shrinks the row to 1 by 1 pixel AbsListView.LayoutParams and marks it GONE. Nothing here
     * restores the size or visibility, which is why getView inflates a fresh row instead of
     * reusing a GONE one.
     */
    private void adjustMenuItemSize(View view) {
        view.setLayoutParams(new AbsListView.LayoutParams(1, 1));
        view.setVisibility(View.GONE);
    }


}
