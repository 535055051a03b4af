/*
 * Supplies grid rows for the reports menu from a list of Madad items. Each row shows the item's
 * name in a TextView and an icon set as an ImageView background. getView and getDropDownView both
 * go through getCustomView, which inflates grid_item_reports_menu once per new row and keeps its
 * child views in a ViewHolderReport tag for reuse. getCount and getItem read the adapter's own
 * list field.
 */
package daltara.max.appollution.modules.reports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import daltara.max.appollution.R;
import daltara.max.appollution.models.Madad;
import daltara.max.appollution.utils.ConstAppollution;
import daltara.max.appollution.utils.LogUtil;

import java.util.ArrayList;

/**
 * Adapter for the reports menu grid: a name and an icon per report
 */
public class AdapterGridReports extends ArrayAdapter<Madad> {

    private LayoutInflater layoutInflater;
    private ArrayList<Madad> listReports;

    public AdapterGridReports(Context context, ArrayList<Madad> listReports) {

        super(context, R.layout.grid_item_reports_menu, listReports);
        this.listReports = listReports;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public AdapterGridReports(Context context) {
        // Without a list argument, the adapter shows the list returned by
        // ConstAppollution.Reports.getAllReports().
        this(context, ConstAppollution.Reports.getAllReports());
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid rather than a NullPointerException.
        if(listReports!=null){
            return listReports.size();
        }else {
            return 0;
        }

    }

    @Override
    public Madad getItem(int position) {
        if(listReports!=null){
            // A position outside the list throws IndexOutOfBoundsException; null comes back only
            // when the list itself is null.
            return listReports.get(position);
        }else {
            return null;
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    private View getCustomView(int position, View convertView, ViewGroup parent) {
        Madad Madad = getItem(position);
        ViewHolderReport mViewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.grid_item_reports_menu, parent, false);
            mViewHolder = new ViewHolderReport();
            mViewHolder.tvName = (TextView) convertView.findViewById(R.id.tvReportsGrName);
            mViewHolder.imageView = (ImageView) convertView.findViewById(R.id.imgReportsGrIcon);
            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolderReport) convertView.getTag();
        }

        // When the item is null, the row is returned unchanged, so a recycled row keeps its
        // previous name and icon.
        if (Madad != null) {
            LogUtil.e(Madad.toString());
            mViewHolder.tvName.setText(Madad.getMadadName());
               // the description holds the icon's drawable resource id
               int resId =  Integer.parseInt(Madad.getMadadDescription());
               // Integer.parseInt above throws NumberFormatException when the description is not a
               // decimal number, so every report needs a numeric description.
               mViewHolder.imageView.setBackgroundResource(resId);
        }

        return convertView;
    }

    /**
     * Being static, a holder keeps no reference to the adapter; it lives in the row's tag for as
     * long as the row is reused.
     */
    private static class ViewHolderReport {

        TextView tvName;
        ImageView imageView;
    }

}
