/*
 * Shows a dialog-style fragment that lists contact entries and loads them from a local file data
 * store when it starts with an empty list. onCreateView inflates the layout and finds the views,
 * onViewCreated attaches a RecyclerView adapter around the current contactsUs, and onStart starts
 * the load only if that list is still empty. The load replaces both this fragment's contactsUs and
 * the adapter's reference on the IO dispatcher, then refreshes the list on the main thread. The
 * companion's showFragment either adds a fresh instance into content_frame under TAG, or pops and
 * re-shows it if one already exists.
 */
package daltara.max.appollution.modules.contactUs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import daltara.max.apiadapter.data.local.LocalFileEnvistaDataStore
import daltara.max.apiadapter.models.ContactsUs
import daltara.max.appollution.R
import daltara.max.appollution.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ContactUsFragment : DialogFragment() {

    private lateinit var closeButton: ImageView
    private var fragmentManage: FragmentManager? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var rvContactsUs: RecyclerView

    private lateinit var contactsUsRecyclerAdapter: ContactsUsRecyclerAdapter
    private lateinit var dialogOutputFragmentAboutLabel: TextView
    private lateinit var tvContactUsTitle: TextView

    /**
     * Starts with an empty list, and onStart treats an empty list as the signal to load; with
     * retainInstance set, a loaded value survives configuration changes and is not fetched again.
     */
    var contactsUs: ContactsUs = ContactsUs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.d("")
        setHasOptionsMenu(true)
        // Keeps this fragment object across configuration changes, so contactsUs and its loaded
        // list are kept instead of recreated.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val rootView: View = inflater.inflate(R.layout.contact_us_fragment, container, false)
        initViews(rootView)
        return rootView
    }

    private fun initViews(rootView: View) {
        closeButton = rootView.findViewById(R.id.contact_us_fragment_close_button)
        rvContactsUs = rootView.findViewById(R.id.rvContactsUs)
        tvContactUsTitle = rootView.findViewById(R.id.tvContactUsTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be assigned here, before onStart runs requestContactsUs, because that
        // coroutine writes to the lateinit contactsUsRecyclerAdapter.
        linearLayoutManager = LinearLayoutManager(activity)
        rvContactsUs.setLayoutManager(linearLayoutManager)
        contactsUsRecyclerAdapter = ContactsUsRecyclerAdapter(contactsUs)
        rvContactsUs.setAdapter(contactsUsRecyclerAdapter)

        closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Skips the load when entries are already present, for example on a retained instance
        // whose list was filled earlier.
        if (contactsUs.contactsUs.isEmpty()) {
            requestContactsUs()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    private fun requestContactsUs() {
        // Runs on Main so notifyDataSetChanged happens on the UI thread after await; GlobalScope
        // ties the coroutine to no lifecycle, so dismissing the fragment does not cancel it.
        GlobalScope.launch(Dispatchers.Main) {
            async(Dispatchers.IO) {
                contactsUs = LocalFileEnvistaDataStore().getContactsUsInfo()
                contactsUsRecyclerAdapter.contactsUs = contactsUs
                LogUtil.e(contactsUs.toString());
            }.await()
            // By this point the adapter already holds the new list, so this call only makes the
            // RecyclerView rebind every row.
            contactsUsRecyclerAdapter.notifyDataSetChanged()
        }
    }

    companion object {

        /**
         * TAG serves as both the fragment tag and the back stack entry name used in showFragment.
         */
        @JvmStatic
        val TAG: String = ContactUsFragment::class.java.simpleName

        fun newInstance(): ContactUsFragment {
            return ContactUsFragment()
        }

        fun showFragment(fragmentManager: FragmentManager, addToBackStack: Boolean = true) {
            val transaction = fragmentManager.beginTransaction()
            // The cast to a nullable type yields null when no fragment with TAG is attached, which
            // selects the first-show branch.
            val contactUsFragment = fragmentManager.findFragmentByTag(TAG) as ContactUsFragment?
            LogUtil.e("ContactUsFragment=" + contactUsFragment)
            var msg = ""
            // First show: adds the fragment over content_frame rather than replacing it, and
            // pushes a back stack entry only if addToBackStack is true.
            if (contactUsFragment == null) {
                transaction.setCustomAnimations(R.anim.card_flip_right_in, R.anim.card_flip_right_out, R.anim.card_flip_left_in, R.anim.card_flip_left_out)
                transaction.add(R.id.content_frame, newInstance(), TAG)
                if (addToBackStack)
                    transaction.addToBackStack(TAG)
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            } else {
                msg = "Before popping BackStackFragments:\n"
                // Logs the back stack entries from the top (highest index) down to index 0.
                for (i in fragmentManager.backStackEntryCount - 1 downTo 0)
                    msg += "[" + i + "]" + fragmentManager.getBackStackEntryAt(i).name + "\n"
                LogUtil.e(msg)
                // POP_BACK_STACK_INCLUSIVE pops the entry named TAG as well. On
                // false, TAG was not on the back stack and the existing instance is put back into
                // content_frame; otherwise a new instance takes the popped one's place.
                if (!fragmentManager.popBackStackImmediate(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)) {  // if TAG isn't in backstack
                    transaction.replace(R.id.content_frame, contactUsFragment, TAG)
                } else {
                    transaction.add(R.id.content_frame, newInstance(), TAG)
                }
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)

                // In this branch, an entry is always pushed, whatever addToBackStack says.
                transaction.addToBackStack(TAG)
            }
            // commit schedules the transaction and does not run it immediately; the
            // popBackStackImmediate above has already run synchronously.
            transaction.commit()


        }
    }


}
