/*
 * Shows a full-screen card-flip gallery of user guide images over the activity's content frame.
 * showFragment in the companion adds one shared instance with flip animations and a back-stack
 * entry, and the close button or a downward swipe pops that entry again. The nested adapter finds
 * its pages by scanning drawable names. onStop and onDestroy reset the companion's Instance and
 * isShown, so the guide can be shown again later.
 */
package daltara.max.appollution.modules.userGuideSimple

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.wajahatkarim3.easyflipviewpager.CardFlipPageTransformer2
import daltara.max.appollution.R
import daltara.max.appollution.modules.analytics.AnalyticsType
import daltara.max.appollution.modules.analytics.FirebaseAnalyticsManager
import daltara.max.appollution.utils.LogUtil
import daltara.max.appollution.utils.ResourceUtils

class UserGuideSimpleFragment : Fragment() {

    var adapter: TransactionPagerAdapter? = null
    var galleryViewPager: ViewPager2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment object is kept across configuration changes instead of being recreated.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.user_guide_simple_fragment, container, false)

        (rootView.findViewById<View>(R.id.btClose) as ImageButton).let { btClose ->
            btClose.setOnClickListener {
                closeFragment(rootView)
            }
        }
        galleryViewPager = rootView.findViewById<ViewPager2>(R.id.galleryViewPager)

        val cardFlipPageTransformer2 = CardFlipPageTransformer2()
        cardFlipPageTransformer2.setScalable(true)
        galleryViewPager?.setPageTransformer(cardFlipPageTransformer2)
        // A mostly vertical swipe down closes the guide
        galleryViewPager?.setOnTouchListener(object : View.OnTouchListener {

            // Touch-down coordinates, kept from ACTION_DOWN until the ACTION_UP of the same
            // gesture.
            var downXValue: Float = 0f
            var downYValue: Float = 0f

            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downXValue = event.x
                        downYValue = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        val currentX = event.x
                        val currentY = event.y


                        // Horizontal travel of more than 100 px either way counts as a page swipe,
                        // not a close.
                        if (downXValue < currentX - 100) {
                            return false
                        }

                        if (downXValue > currentX + 100) {
                            return false
                        }

                        // Down at (200, 100), up at (250, 450): x moved 50, inside both bounds,
                        // and 450 > 400, so the guide closes.
                        if ((downYValue + 300) < currentY) {

                            closeFragment(view)

                        }
                    }
                }
                // Returns false, so the view's own touch handling still runs.
                return false
            }
        })
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pages are child fragments tied to the view lifecycle, so they go away with the view, not
        // with the retained fragment.
        adapter = TransactionPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)

        if (galleryViewPager != null) {
            galleryViewPager?.adapter = adapter
        }
        galleryViewPager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
    }


    override fun onResume() {
        super.onResume()
        FirebaseAnalyticsManager
            .logEvent(AnalyticsType.Screen.UserGuideSimple, activity!!)
    }




    /**
     * Pops the top back-stack entry at once; after showFragment that entry added this fragment, so
     * the guide disappears. The view's context must be a FragmentActivity.
     */
    private fun closeFragment(v:View){
        val fragmentManager = (v.context as FragmentActivity).supportFragmentManager
        fragmentManager.popBackStackImmediate()
    }






    /**
     * Resetting the shared instance and the shown flag here lets the next showFragment call build
     * a fresh fragment instead of returning early.
     */
    override fun onStop() {
        galleryViewPager = null
        Instance = null
        isShown = false
        super.onStop()

    }



    override fun onDestroy() {
        galleryViewPager?.adapter = null
        galleryViewPager = null
        adapter = null
        Instance = null
        isShown = false

        super.onDestroy()
    }


    /**
     * Serves one UserGuideSimpleImageFragment per drawable found by getImages; item ids equal
     * positions.
     */
    class TransactionPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

        private var mFragmentMgr: FragmentManager? = fm

        private var currentPageIds:List<Long> = listOf()




        private val imagesIds: List<Int> = getImages()
        /**
         * Tries user_guide_simple_image_1, _2 and so on, stopping at the first missing name. With
         * images 1 to 3 present it returns three ids; a gap at 2 hides 3 and later; a missing _1
         * leaves the pager empty.
         */
        fun getImages():List<Int>{
            var i = 1

            var images = mutableListOf<Int>()

            while(true){
                val imageResId  =  ResourceUtils.getResourceIdByMame("user_guide_simple_image_$i", ResourceUtils.DrawableResource)
                if(imageResId != null){
                    images.add(imageResId)
                }
                i++

                if(imageResId == null){
                    break
                }
            }

            return images
        }

        override fun getItemCount(): Int {
            return imagesIds.size
        }

        /**
         * Title and subtitle are empty strings, so each page shows only its image.
         */
        override fun createFragment(position: Int): Fragment {
            currentPageIds += position.toLong()
            return UserGuideSimpleImageFragment.newInstance("","",imagesIds[position])
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * A matching recorded id triggers clearFragment once; the result itself comes from
         * FragmentStateAdapter's containsItem.
         */
        override fun containsItem(itemId: Long): Boolean {

            for (fragmentId in currentPageIds) {


                if( fragmentId != itemId){
                    continue
                }


                currentPageIds.drop(itemId.toString().toInt())

                clearFragment(fragmentId)
                break




            }


            return super.containsItem(itemId)
        }

        /**
         * commitAllowingStateLoss lets the removal go through even after the manager has saved its
         * state.
         */
        private fun clearFragment(fragmentId:Long){

            val transaction = mFragmentMgr!!.beginTransaction()
            val findFragmentByTag = mFragmentMgr!!.findFragmentByTag(UserGuideSimpleImageFragment.TAG) as UserGuideSimpleImageFragment?
            if (findFragmentByTag != null) {
                transaction.remove(findFragmentByTag)
            }

            transaction.commitAllowingStateLoss()

        }
    }


    companion object {

        private var Instance: UserGuideSimpleFragment? = null
        fun getInstance(): UserGuideSimpleFragment {
            return if (Instance != null) {
                Instance!!
            } else {
                Instance = UserGuideSimpleFragment()
                Instance!!
            }
        }

        /**
         * Set once a show transaction is committed; while it is true, showFragment does nothing.
         */
        private var isShown = false
        const val TAG = "UserGuideSimpleFragment"
        /**
         * If this tag is already present and more than one entry is stacked, every entry is popped
         * first. For entries named A then B, it logs "2B" then "1A".
         */
        fun showFragment(fragmentManager:FragmentManager) {
            if(isShown) return
            if (fragmentManager.findFragmentByTag(TAG) as UserGuideSimpleFragment? != null) {
                if (fragmentManager.backStackEntryCount > 1) {
                    var backEntry = fragmentManager.backStackEntryCount
                    var backStack = ""
                    while (backEntry > 0) {
                        backStack += "${backEntry}${fragmentManager.getBackStackEntryAt(backEntry - 1).name}\n"
                        fragmentManager.popBackStackImmediate()
                        backEntry--
                    }
                    LogUtil.e("OnBackStackChangedListener=\n" + backStack)
                }
            }

            // The first two animators play as the guide enters, the last two when its entry is
            // popped.
            fragmentManager.beginTransaction().setCustomAnimations(
                R.animator.card_flip_right_in, R.animator.card_flip_right_out,
                R.animator.card_flip_left_in, R.animator.card_flip_left_out
            )
                .add(R.id.content_frame, getInstance(), TAG)
                .addToBackStack(TAG).commit()
            isShown = true
        }
    }


}
