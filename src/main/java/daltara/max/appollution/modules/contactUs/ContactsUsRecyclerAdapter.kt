/*
 * Renders each entry of a ContactsUs list as a list_item_contact_us row. The adapter keeps a
 * reference to the ContactsUs object and reads its inner contactsUs list for both the row count
 * and each row's data, so a caller who swaps that reference must then call notifyDataSetChanged.
 * ContactUsHolder finds its row views once, and bindTo fills them for one entry. bindTo prefers a
 * locale-specific name and job that match the device language tag, and it hides optional fields
 * whose value is an empty string.
 */
package daltara.max.appollution.modules.contactUs

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import daltara.max.apiadapter.models.ContactUs
import daltara.max.apiadapter.models.ContactUsLocalInfo
import daltara.max.apiadapter.models.ContactsUs
import daltara.max.appollution.R
import daltara.max.appollution.utils.LogUtil
import java.util.Locale

/**
 * Reassigned by ContactUsFragment after loading; setting it does not notify the RecyclerView by
 * itself.
 */
class ContactsUsRecyclerAdapter(
        var contactsUs: ContactsUs
) : RecyclerView.Adapter<ContactsUsRecyclerAdapter.ContactUsHolder>() {

    /**
     * Counts the inner list, so an empty ContactsUs shows zero rows.
     */
    override fun getItemCount(): Int {
        return contactsUs.contactsUs.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactUsHolder {
        return ContactUsHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_contact_us, parent, false))
    }

    /**
     * position indexes the same list that getItemCount measures, so the two agree only while that
     * list is not changed without a notify.
     */
    override fun onBindViewHolder(holder: ContactUsHolder, position: Int) {
        holder.bindTo(contactsUs.contactsUs[position])
    }

    /**
     * Holds one row's views and acts as the click listener for the whole row.
     */
    class ContactUsHolder(cellView: View) : RecyclerView.ViewHolder(cellView), View.OnClickListener {

        var tvJobTitle: TextView
        var tvName: TextView
        var tvDescription: TextView
        var tvPhone: TextView
        var tvEmail: TextView
        var tvAddress: TextView
        var tvFax: TextView


        /**
         * The view lookups run once per holder and are reused each time the recycled holder is
         * bound to another entry.
         */
        init {
            cellView.setOnClickListener(this)
            tvJobTitle = cellView.findViewById(R.id.tvJobPosition)
            tvName = cellView.findViewById(R.id.tvName)
            tvDescription = cellView.findViewById(R.id.tvDescription)
            tvPhone = cellView.findViewById(R.id.tvPhone)
            tvEmail = cellView.findViewById(R.id.tvEmail)
            tvAddress = cellView.findViewById(R.id.tvAddress)
            tvFax = cellView.findViewById(R.id.tvFax)
        }

        /**
         * A row click only writes a log line.
         */
        override fun onClick(v: View?) {
            LogUtil.e("RecyclerView CLICK!")
        }

        fun bindTo(contactUs: ContactUs) {
            // Gives a BCP 47 tag such as "en-US", which is used to pick the matching localized
            // info.
            val tag = Locale.getDefault().toLanguageTag()
                    .toString()
            val localeInfo = contactUs.getLocalInfoByLocale(tag)
            Log.e("Tags", "this is the Tag:$tag")
            if (localeInfo != null) Log.e("Walla", "this is the value:" + localeInfo.job)
            // Falls back to the base fields when there is no localized info or its name is empty;
            // for example, if the tag has no match, localeInfo is null and contactUs.name and
            // contactUs.job are shown.
            if (localeInfo == null || localeInfo.name == "") {
                tvName.text = contactUs.name
                // Visibility is set in both branches because holders are recycled, so a view
                // hidden for an earlier entry must be made visible again.
                if (contactUs.description != "") {
                    tvDescription.visibility = View.VISIBLE
                    tvDescription.text = contactUs.description
                } else {
                    tvDescription.visibility = View.GONE
                }
                tvJobTitle.text = contactUs.job
            } else {
                // Uses the localized job and name, but the description still comes from the base
                // entry.
                tvJobTitle.text = localeInfo.job
                tvName.text = localeInfo.name
                if (contactUs.description != "") {
                    tvDescription.visibility = View.VISIBLE
                    tvDescription.text = contactUs.description
                } else {
                    tvDescription.visibility = View.GONE
                }
            }
            // Phone, fax and address use the base entry in every case and are hidden when empty,
            // whichever branch was taken above.
            if (contactUs.phone != "") {
                tvPhone.visibility = View.VISIBLE
                tvPhone.text = contactUs.phone
            } else tvPhone.visibility = View.GONE
            if (contactUs.fax != "") {
                tvFax.visibility = View.VISIBLE
                tvFax.text = contactUs.fax
            } else tvFax.visibility = View.GONE
            if (contactUs.address != "") {
                tvAddress.visibility = View.VISIBLE
                tvAddress.text = contactUs.address
            } else tvAddress.visibility = View.GONE
            // Email is set with no empty check, and bindTo never changes its visibility.
            tvEmail.text = contactUs.email
        }

        private fun setContactsESCIL(contactUs: ContactUs, localeInfo: ContactUsLocalInfo?, tag: String?) {
            tvFax.visibility = View.GONE
            tvAddress.visibility = View.GONE
            tvJobTitle.visibility = View.GONE
            tvPhone.visibility = View.GONE

            if (contactUs.name != "") {
                tvName.text = contactUs.name
            } else {
                tvName.visibility = View.GONE
            }
            if (contactUs.email != "") {
                tvEmail.text = contactUs.email
            } else {
                tvEmail.visibility = View.GONE
            }
            if (contactUs.description != "") {
                tvDescription.text = contactUs.description
            } else {
                tvDescription.visibility = View.GONE
            }
        }

        private fun setAlternativeContactUs(contactUs: ContactUs, localeInfo: ContactUsLocalInfo?, tag: String?) {
            tvDescription.visibility = View.GONE

            if (localeInfo != null) {
                if (localeInfo.job != "") {
                    tvJobTitle.text = localeInfo.job
                } else {
                    tvJobTitle.visibility = View.GONE
                }

                if (localeInfo.name != "") {
                    tvName.text = localeInfo.name
                } else {
                    tvName.visibility = View.GONE
                }

                if (localeInfo.fax != "") {
                    tvFax.text = localeInfo.fax
                } else {
                    tvFax.visibility = View.GONE
                }

                if (localeInfo.address != "") {
                    tvAddress.text = localeInfo.address
                } else {
                    tvAddress.visibility = View.GONE
                }

                if (localeInfo.phone != "") {
                    tvPhone.text = localeInfo.phone
                } else {
                    tvPhone.visibility = View.GONE
                }

                if (localeInfo.email != "") {
                    tvEmail.text = localeInfo.email
                } else {
                    tvEmail.visibility = View.GONE
                }
            }
        }

    }
}
