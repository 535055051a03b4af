/*
 * Logs the id and name of the Madad at the clicked position, and changes nothing else.
 */
package daltara.max.appollution.managers;

import android.view.View;
import android.widget.AdapterView;

import daltara.max.appollution.models.Madad;
import daltara.max.appollution.utils.LogUtil;

/**
 * Item click of a madads drop-down list: reports the madad picked.
 */
public class MadadsDropdownOnItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item is cast to Madad, and a null item is logged as "null".
        Madad madad = (Madad) parent.getItemAtPosition(position);
        LogUtil.i("madad picked: " + (madad == null ? null : madad.getMadadId() + " " + madad.getMadadName()));
    }
}
