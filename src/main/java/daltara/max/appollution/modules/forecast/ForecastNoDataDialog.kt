package daltara.max.appollution.modules.forecast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import daltara.max.appollution.R
import daltara.max.appollution.databinding.DialogForecastNoDataBinding

/**
 * Tells that no forecast could be shown, with the reason (HTTP status, timeout, empty forecast).
 */
class ForecastNoDataDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogForecastNoDataBinding.inflate(inflater, container, false)
        binding.dialogNoDataText.setText(R.string.forecast_no_data)
        binding.dialogErrorText.text = arguments?.getString(ARG_ERROR)
        binding.btnCloseDialog.setText(R.string.close)
        binding.btnCloseDialog.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        private const val ARG_ERROR = "error"
        val TAG: String = ForecastNoDataDialog::class.java.simpleName

        /**
         * Shows the dialog over the page's activity, once however many forecast pages fail; may
         * be called from any thread.
         */
        fun show(page: Fragment, error: String) {
            val activity = page.activity ?: return
            activity.runOnUiThread {
                val fragmentManager = activity.supportFragmentManager
                if (!fragmentManager.isStateSaved && fragmentManager.findFragmentByTag(TAG) == null) {
                    ForecastNoDataDialog().apply {
                        arguments = Bundle().apply { putString(ARG_ERROR, error) }
                    }.showNow(fragmentManager, TAG)
                }
            }
        }
    }
}
