/*
 * Shows a list of Madad entries as rows with an id and a name, and marks one chosen row with a
 * visible radio button. setSelectedPosition stores that row's index and redraws the list.
 * getCustomView, which serves both getView and getDropDownView, shows the button only on the row
 * whose position equals it.
 */
package daltara.max.appollution.views.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import daltara.max.appollution.R;
import daltara.max.appollution.models.Madad;

import java.util.List;

public class AdapterPrefsItem extends ArrayAdapter<Madad> {
    private List<Madad> listMadad;
    private Context context;
    /**
     * -1 means no selection, because no row position is negative.
     */
    private int selectedPos = -1;

    public AdapterPrefsItem(Context context, List<Madad> listMadad) {
        super(context, R.layout.list_item_prefs, listMadad);
        this.context = context;
        this.listMadad = listMadad;
    }

    public void setSelectedPosition(int position) {
        this.selectedPos = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (listMadad != null)
            return listMadad.size();
        else
            return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Recycled rows are reused without a holder, so the three child views are looked up on every
     * call.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.list_item_prefs, parent, false);
        }

        Madad madad = listMadad.get(position);
        TextView tvPrefsId = v.findViewById(R.id.tvPrefsId);
        tvPrefsId.setText(madad.getMadadId().toString());
        TextView tvPrefsName = v.findViewById(R.id.tvPrefsName);
        tvPrefsName.setText(madad.getMadadName());
        RadioButton rbPrefs = v.findViewById(R.id.rbPrefs);
        // Tints the radio button's drawable opaque blue each time a row is bound.
        rbPrefs.getButtonDrawable().setColorFilter(0xFF0000FF, PorterDuff.Mode.SRC_IN);
        // INVISIBLE rather than GONE keeps the button's space, so unselected rows keep the same
        // layout as the selected one.
        if (selectedPos == position)
            rbPrefs.setVisibility(View.VISIBLE);
        else
            rbPrefs.setVisibility(View.INVISIBLE);
        return v;
    }

    public List<Madad> getMadadList() {
        return listMadad;
    }

    public int getSelectedPosition() {
        return selectedPos;
    }

    /**
     * Unlike setSelectedPosition, this does not call notifyDataSetChanged, and selectedPos is
     * kept, so it then points into the new list.
     */
    public void setMadadList(List<Madad> listMadad) {
        this.listMadad = listMadad;
    }
}
