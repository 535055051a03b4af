/*
 * Shows the fragment's health-impact details view while the spinner's selected item is the 'other'
 * entry, and hides it for any other choice.
 */
package daltara.max.appollution.modules.smellHazard

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import daltara.max.appollution.R

class HealthImpactSelectionListener(private val healthImpactSpinner: Spinner, private val fragment: StepTwoFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The match is by text, so the item's toString must equal the resource string exactly.
        if (healthImpactSpinner.selectedItem.toString() == fragment.getString(R.string.sh_multi_spinner_other)) {
            fragment.tvHealthImpactDetails!!.visibility = View.VISIBLE
        } else {
            fragment.tvHealthImpactDetails!!.visibility = View.GONE
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

}
