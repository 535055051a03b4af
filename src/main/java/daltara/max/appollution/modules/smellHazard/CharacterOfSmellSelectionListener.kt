/*
 * Shows the fragment's character-of-smell details view while the spinner's selected item is the
 * 'other' entry, and hides it for any other choice.
 */
package daltara.max.appollution.modules.smellHazard

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import daltara.max.appollution.R

class CharacterOfSmellSelectionListener(private val characterOfSmellSpinner: Spinner, private val fragment: StepTwoFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The match is by text, so the item's toString must equal the resource string exactly, and
        // tvCharacterSmellDetails must already be set.
        if (characterOfSmellSpinner.selectedItem.toString() == fragment.getString(R.string.sh_multi_spinner_other)) {
            fragment.tvCharacterSmellDetails!!.visibility = View.VISIBLE
        } else {
            fragment.tvCharacterSmellDetails!!.visibility = View.GONE
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

}
