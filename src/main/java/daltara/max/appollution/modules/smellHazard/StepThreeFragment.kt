/*
 * The report arrives in the arguments under "SmellHazard". The Send click fills Description and
 * ConfirmData and calls send. send posts the report through SmellReportApi on an IO coroutine and
 * handles the result back on the main thread. The send button stays disabled while a request is in
 * flight, and Back pops one back-stack entry.
 */
package daltara.max.appollution.modules.smellHazard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import daltara.max.appollution.R
import daltara.max.appollution.databinding.StepThreeFragmentBinding
import daltara.max.appollution.utils.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Last step of the smell report: a free description and the confirmation that the details are
 * true. Send submits the SmellHazard; once the server has stored it, the report screens close.
 */
class StepThreeFragment : Fragment() {

    private lateinit var binding: StepThreeFragmentBinding
    private var smellHazard: SmellHazard = SmellHazard()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StepThreeFragmentBinding.inflate(inflater, container, false)
        // Without arguments this step keeps a blank SmellHazard.
        arguments?.let { smellHazard = it.getSerializable("SmellHazard") as SmellHazard }
        binding.btnBack.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }
        binding.btnSend.setOnClickListener {
            // Nothing is sent until the confirmation box is ticked; the error shows both on the
            // box and as a toast.
            if (!binding.cbConfirm.isChecked) {
                binding.cbConfirm.error = getString(R.string.sh_error_confirm)
                Toast.makeText(context, R.string.sh_error_confirm, Toast.LENGTH_SHORT).show()
            } else {
                smellHazard.Description = binding.descriptionSmellTv.text.toString()
                smellHazard.ConfirmData = true
                send()
            }
        }
        return binding.root
    }

    private fun send() {
        binding.btnSend.isEnabled = false
        val api = SmellApiClient.create(requireContext(), SmellReportApi::class.java)
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<SmellHazard>? = null
            try {
                response = api.sendSmellReport(smellHazard)
            } catch (e: Exception) {
                LogUtil.e("Smell report not sent: $e")
            }
            withContext(Dispatchers.Main) {
                // The fragment may have been removed while the request ran; then the views are
                // left alone, since requireActivity would throw.
                if (!isAdded) return@withContext
                binding.btnSend.isEnabled = true
                // Success needs both a 2xx status and a body, so a 204 reply, which has no body,
                // still shows the failure toast.
                if (response?.isSuccessful == true && response?.body() != null) {
                    Toast.makeText(context, R.string.sh_report_sent, Toast.LENGTH_LONG).show()
                    // Closes every report screen, from the start screen on.
                    requireActivity().supportFragmentManager
                        .popBackStack(StartScreenFragment.getTAG(), FragmentManager.POP_BACK_STACK_INCLUSIVE)
                } else {
                    Toast.makeText(context, R.string.sh_report_failed, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    companion object {
        fun newInstance() = StepThreeFragment()
    }
}
