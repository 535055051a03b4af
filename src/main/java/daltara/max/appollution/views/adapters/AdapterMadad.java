/*
 * Shows a list of Madad entries in a list or spinner, leaving out every entry whose id is 20. The
 * constructors and setMadadList record where those entries sit in the list, in hiddenPositions.
 * getCount subtracts them and getItem skips past them, so both must be rebuilt whenever listMadads
 * changes. getView and getDropDownView share one row builder that fills the id, name and
 * description from getItem's result.
 */
package daltara.max.appollution.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import daltara.max.appollution.R;
import daltara.max.appollution.models.Madad;
import daltara.max.appollution.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterMadad extends ArrayAdapter<Madad> {
    private List<Madad> listMadads;
    private LayoutInflater layoutInflater;
    private Integer viewAnchorId = null;
    /**
     * Indexes into listMadads of the hidden entries, in ascending order because they are appended
     * during a forward scan; getItem depends on that order.
     */
    private List<Integer> hiddenPositions = new ArrayList<>();

    public AdapterMadad(Context context, List<Madad> listMadads) {
        super(context, R.layout.list_madad, listMadads);
        this.listMadads = listMadads;
        buildHiddenPositionsList();
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public AdapterMadad(Context context, List<Madad> listMadads, Integer viewAnchorId) {
        super(context, R.layout.list_madad, listMadads);
        this.listMadads = listMadads;
        this.viewAnchorId = viewAnchorId;
        buildHiddenPositionsList();
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Must run after listMadads is assigned, because it reads that list; unboxing getMadadId for
     * the comparison throws for a null id.
     */
    private void buildHiddenPositionsList() {
        LogUtil.e("Hide Pollutants from Monitor's PopUpWindow");
        hiddenPositions.clear();
        for (int i = 0; i < listMadads.size(); i++) {
            if (listMadads.get(i).getMadadId() == 20)
                hiddenPositions.add(i);
        }
    }

    @Override
    public int getCount() {
        if (listMadads != null)
            return listMadads.size() - hiddenPositions.size();
        else
            return 0;
    }

    @Override
    public Madad getItem(int position) {
        // Map the visible position to the underlying list position, skipping hidden entries
        for (Integer hidePos : hiddenPositions) {
            // Example: with hidden = [1, 3], visible position 2 becomes 3 after index 1, then 4
            // after index 3, so the entry at list index 4 is returned.
            if (hidePos <= position)
                position++;
        }
        return listMadads.get(position);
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
     * A recycled row is reused through the MadadViewHolder in its tag, so findViewById runs only
     * when a row is first inflated; convertView must come from this adapter's own layout.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        Madad madad = getItem(position);
        MadadViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_madad, parent, false);
            holder = new MadadViewHolder();
            holder.tvMadadId = convertView.findViewById(R.id.tvMadadId);
            holder.tvMadadName = convertView.findViewById(R.id.tvMadadName);
            holder.tvMadadDesc = convertView.findViewById(R.id.tvMadadDesc);
            convertView.setTag(holder);
        } else {
            holder = (MadadViewHolder) convertView.getTag();
        }

        holder.tvMadadId.setText(madad.getMadadId().toString());
        holder.tvMadadName.setText(madad.getMadadName());
        holder.tvMadadDesc.setText(madad.getMadadDescription());
        // The null checks come before equals, so a missing name or description leaves the text set
        // above.
        if (madad.getMadadName() != null && madad.getMadadDescription() != null
                && madad.getMadadName().equals(madad.getMadadDescription())) {
            holder.tvMadadDesc.setText(""); // Clear the description when it repeats the name
        }
        return convertView;
    }

    private static class MadadViewHolder {
        TextView tvMadadId;
        TextView tvMadadName;
        TextView tvMadadDesc;
    }

    /**
     * Replaces the list that getCount and getItem read, and redraws the rows.
     */
    public void setMadadList(List<Madad> listMadads) {
        // The hidden indexes are rebuilt before notifyDataSetChanged, so getCount and getItem
        // already match the new list when the rows are redrawn.
        this.listMadads = listMadads;
        buildHiddenPositionsList();
        notifyDataSetChanged();
    }

    public List<Madad> getMadadList() {
        return listMadads;
    }

}
