/*
 * Displays one guide page: a title and a drawable, both read from the arguments bundle built by
 * newInstance. An optional listener interface lets a host receive a Uri through onButtonPressed,
 * and onDetach and onDestroy clear that reference.
 */
package daltara.max.appollution.modules.userGuideSimple

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import daltara.max.appollution.R
import daltara.max.appollution.utils.LogUtil
import daltara.max.appollution.utils.ResourceUtils

class UserGuideSimpleImageFragment : Fragment() {
    internal var imageId: Int = 0
    internal var title: String = ""
    internal var description: String? = null

    private var listener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to the launcher icon for the image, an empty title and a null
        // description; with no arguments at all the fields keep their initial values, so the image
        // id stays 0.
        arguments?.apply {
            imageId = getInt("imageId", R.mipmap.ic_launcher)
            title = getString("title","")!!
            description = getString("description",null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_user_guide_simple_image, container, false)
        val imageView = view.findViewById<ImageView>(R.id.imageView)
        val tv = view.findViewById<TextView>(R.id.txtTitle)
        // Logs the drawable's resource name, the description and the saved state each time the
        // view is created.
        LogUtil.e("image: " + ResourceUtils.getResourceNameById(imageId) + "      description: " + description + "     savedInstanceState: " + savedInstanceState)
        tv.text = title
        imageView.setImageResource(imageId)
        return view
    }

    /**
     * Forwards uri only while a listener is set.
     */
    fun onButtonPressed(uri: Uri) {
        if (listener != null) {
            listener!!.onFragmentInteraction(uri)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        val TAG = "UserGuideSimpleImageFragment"

        /**
         * description is stored only for a non-null subtitle, so null reads back as null in
         * onCreate while an empty string reads back as empty.
         */
        fun newInstance(title: String, subtitle:String?, imageId: Int): UserGuideSimpleImageFragment {
            val fragment = UserGuideSimpleImageFragment()
            val args = Bundle()
            args.putString("title", title)

            subtitle?.let {
                args.putString("description", it)
            }
            args.putInt("imageId", imageId)
            fragment.arguments = args
            return fragment
        }
    }
}
