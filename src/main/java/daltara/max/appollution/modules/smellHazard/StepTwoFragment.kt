/*
 * onCreateView takes the SmellHazard from the arguments, builds both API interfaces through
 * SmellApiClient and calls loadLists. loadLists starts four loads through load: cities, strength,
 * character and health impact. Each loader fills a shared reference holder off the main thread.
 * load runs the matching UI task on the main thread only when that holder ends with a successful
 * answer that has a body. Picking a city starts the same path for its streets. Send runs
 * fillSmellHazard and, only when it returns true, moveToStepThree, which passes the same
 * SmellHazard on under "SmellHazard".
 */
package daltara.max.appollution.modules.smellHazard

import android.Manifest
import android.app.TimePickerDialog
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import daltara.max.appollution.R
import daltara.max.appollution.databinding.StepTwoFragmentBinding
import daltara.max.appollution.utils.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Step two of the smell report: where the smell is (my location, or a city and street from the
 * server's lists), its floor, beginning, strength, character and health impact. The lists are
 * loaded by the loaders of this package and put into the views by their runnables and UI tasks.
 * Send stores the answers in the SmellHazard and goes on to step three.
 */
class StepTwoFragment : Fragment() {

    private lateinit var binding: StepTwoFragmentBinding
    lateinit var citySmell: CitySmellApi
    lateinit var valuesSmell: ValuesSmellApi
    var smellHazard: SmellHazard? = null

    var tvCity: AutoCompleteTextView? = null
    var tvAddress: AutoCompleteTextView? = null
    var tvCharacterSmellDetails: EditText? = null
    var tvHealthImpactDetails: EditText? = null

    /**
     * Each display array is paired with the server list after it. fillSmellHazard turns a spinner
     * position straight into an index of that list, so both must keep the same order.
     */
    var cityList: Array<String?> = arrayOfNulls(0)
    var citySmellResponse: MutableList<CityList>? = null
    var streetList: Array<String?> = arrayOfNulls(0)
    var streetSmellResponse: List<StreetList?>? = null
    var strengthOfSmellList: Array<String> = arrayOf()
    var strengthOfSmellResponse: List<ValuesList?>? = null
    var charctherOfSmellList: Array<String> = arrayOf()
    var charctherOfSmellResponse: MutableList<ValuesList>? = null
    var healthImpactList: Array<String> = arrayOf()
    var healthImpactResponse: List<ValuesList?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StepTwoFragmentBinding.inflate(inflater, container, false)
        // Without arguments the step starts from a blank SmellHazard, so smellHazard is never null
        // once the view exists.
        smellHazard = arguments?.getSerializable("SmellHazard") as SmellHazard? ?: SmellHazard()
        tvCity = binding.citySmell
        tvAddress = binding.addressSmell
        tvCharacterSmellDetails = binding.characterSmellDetails
        tvHealthImpactDetails = binding.healthImpactDetails
        citySmell = SmellApiClient.create(requireContext(), CitySmellApi::class.java)
        valuesSmell = SmellApiClient.create(requireContext(), ValuesSmellApi::class.java)

        // Choosing my location hides the manual place fields; their text stays, but
        // fillSmellHazard then ignores it.
        binding.rgLocation.setOnCheckedChangeListener { _, checkedId ->
            val visibility = if (checkedId == R.id.rb_my_location) View.GONE else View.VISIBLE
            binding.citySmell.visibility = visibility
            binding.addressSmell.visibility = visibility
            binding.houseNumberSmell.visibility = visibility
        }
        // Streets load only when a suggestion is picked, not while a city name is typed.
        binding.citySmell.setOnItemClickListener { _, _, _, _ -> loadStreets() }
        binding.beggingSmell.setOnClickListener { pickBeginningOfSmell() }
        binding.btnBack.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }
        binding.btnSend.setOnClickListener { if (fillSmellHazard()) moveToStepThree() }
        loadLists()
        return binding.root
    }

    /** Adds one element at the end of a copy of the array. */
    fun <T> append(array: Array<T>, element: T): Array<T> = array.plus(element)

    /**
     * The strength list has no Other item, so its positions map one to one onto
     * strengthOfSmellResponse.
     */
    fun fillStrengthOfSmellSpinner(spinner: Spinner) {
        spinner.adapter = spinnerAdapter(strengthOfSmellList)
    }

    fun fillCharacterOfSmellSpinner(spinner: Spinner) {
        // Other is appended after the server's values; with three values it sits at position 3,
        // where getOrNull later finds no ID.
        spinner.adapter = spinnerAdapter(charctherOfSmellList.plus(getString(R.string.sh_multi_spinner_other)))
        spinner.onItemSelectedListener = CharacterOfSmellSelectionListener(spinner, this)
    }

    fun fillHealthImpactSpinner(spinner: Spinner) {
        spinner.adapter = spinnerAdapter(healthImpactList.plus(getString(R.string.sh_multi_spinner_other)))
        // An answer given earlier (a "no" to the health question sets 1) is shown as chosen.
        val answered = smellHazard!!.healthImpact
        // indexOfFirst gives -1 when no value has that ID. The null check stops a missing answer
        // from matching a null element or a null ID.
        val chosen = healthImpactResponse!!.indexOfFirst { it?.ID == answered }
        if (answered != null && chosen >= 0) spinner.setSelection(chosen)
        spinner.onItemSelectedListener = HealthImpactSelectionListener(spinner, this)
    }

    private fun spinnerAdapter(items: Array<String>): ArrayAdapter<String> {
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, items)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        return adapter
    }

    private fun loadLists() {
        // The device's language code, for example en, is passed to the three value-list loaders.
        val language = Locale.getDefault().language
        // The display arrays are emptied before the loads start, so a recreated view begins them
        // afresh; streetList is not reset here.
        cityList = arrayOfNulls(0)
        strengthOfSmellList = arrayOf()
        charctherOfSmellList = arrayOf()
        healthImpactList = arrayOf()

        // The holder is shared: the loader stores its answer in it, and load reads it afterwards
        // to decide whether the task runs.
        val cities = Ref.ObjectRef<Response<MutableList<CityList>>?>()
        load(cities, { CityListLoader(cities, this).invokeSuspend() }, CityListRunnable1(this, cities))

        val strength = Ref.ObjectRef<Response<List<ValuesList?>?>?>()
        @Suppress("UNCHECKED_CAST")
        load(strength, { StrengthOfSmellListLoader(strength, this, language).load() },
            StrengthUiTask1(this, strength as Ref.ObjectRef<Any?>, binding.strengthOfSmellSpinner))

        val character = Ref.ObjectRef<Response<MutableList<ValuesList>>?>()
        load(character, { CharacterOfSmellListLoader(character, this, language).invokeSuspend() },
            CharacterOfSmellRunnable1(this, character, binding.characterSmellSpinner))

        val healthImpact = Ref.ObjectRef<Response<MutableList<ValuesList>>?>()
        load(healthImpact, { HealthImpactListLoader(healthImpact, this, language).invokeSuspend() },
            HealthImpactRunnable1(this, healthImpact, binding.healthImpactSpinner))
    }

    /** The streets of the city just chosen from the suggestions. */
    private fun loadStreets() {
        // The city is matched by its exact name. Text that names no loaded city, or a city list
        // not yet loaded, loads nothing.
        val city = citySmellResponse?.firstOrNull { it.name == binding.citySmell.text.toString() } ?: return
        // A street of the previous city no longer applies, so the field is cleared.
        binding.addressSmell.setText("")
        val streets = Ref.ObjectRef<Response<List<StreetList>?>>()
        @Suppress("UNCHECKED_CAST")
        load(streets, { StreetListLoader(streets, this, city.ID.toString()).load() },
            StreetUiTask1(this, streets as Ref.ObjectRef<Any?>))
    }

    /**
     * Runs the loader off the main thread, then the task on it, once the answer holds a list.
     * A failed request leaves the view as it is and says so.
     */
    private fun load(response: Ref.ObjectRef<*>, loader: suspend () -> Unit, task: Runnable) {
        // Each call starts its own coroutine, so the lists load and fail independently; one
        // failure shows its toast without stopping the others.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                loader()
            } catch (e: Exception) {
                // An exception before the loader stores an answer leaves the holder null, which
                // counts as failure below.
                LogUtil.e("Smell list request failed: $e")
            }
            withContext(Dispatchers.Main) {
                // The answer is read on the main thread; when the fragment is no longer added,
                // nothing below touches its views.
                val answer = response.element as Response<*>?
                if (!isAdded) return@withContext
                // An HTTP error such as 500, or a 2xx reply without a body, shows the toast
                // instead of running the task.
                if (answer != null && answer.isSuccessful && answer.body() != null) {
                    task.run()
                } else {
                    Toast.makeText(context, R.string.sh_error_lists, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun pickBeginningOfSmell() {
        val now = Calendar.getInstance()
        // A 24-hour picker opens at the current time. The pick is written as a two-digit hour and
        // minute with Locale.ROOT, so 9 and 5 become "09:05" in any locale.
        TimePickerDialog(requireContext(), { _, hour, minute ->
            smellHazard!!.BeginningSmell = String.format(Locale.ROOT, "%02d:%02d", hour, minute)
            binding.beggingSmell.text = smellHazard!!.BeginningSmell
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show()
    }

    /** Copies the answers into the SmellHazard; false, with the reason shown, when one is missing. */
    private fun fillSmellHazard(): Boolean {
        // Checks run in order and stop at the first missing answer. Fields written before that
        // point stay written, so a false return can leave the location or place already set.
        val hazard = smellHazard!!
        if (binding.rbMyLocation.isChecked) {
            // Null when neither location permission is granted or no fix is cached; the step then
            // stays on screen.
            val location = lastKnownLocation()
            if (location == null) {
                Toast.makeText(context, R.string.sh_error_no_location, Toast.LENGTH_SHORT).show()
                return false
            }
            hazard.Latitude = location.latitude.toString()
            hazard.Longitude = location.longitude.toString()
        } else {
            // The city must match a loaded city by exact name; a typed name that matches none is
            // refused.
            val city = citySmellResponse?.firstOrNull { it.name == binding.citySmell.text.toString() }
            if (city == null) {
                binding.citySmell.error = getString(R.string.sh_error_city)
                return false
            }
            // The street is optional: the typed text is kept as StreetName, and StreetCode is null
            // when it matches no loaded street.
            val street = streetSmellResponse?.firstOrNull { it?.name == binding.addressSmell.text.toString() }
            hazard.CityCode = city.ID.toString()
            hazard.CityName = city.name
            hazard.StreetCode = street?.ID?.toString()
            hazard.StreetName = binding.addressSmell.text.toString()
            hazard.HouseNumber = binding.houseNumberSmell.text.toString()
        }
        if (binding.characterSmellDetails.visibility == View.VISIBLE && binding.characterSmellDetails.text.isEmpty()) {
            binding.characterSmellDetails.error = getString(R.string.sh_error_details)
            return false
        }
        if (binding.healthImpactDetails.visibility == View.VISIBLE && binding.healthImpactDetails.text.isEmpty()) {
            binding.healthImpactDetails.error = getString(R.string.sh_error_details)
            return false
        }
        hazard.FloorSmell = binding.tvFloorSmell.text.toString()
        // getOrNull gives null for -1, the position of a spinner with nothing selected, and for
        // any position past the list.
        hazard.StrengthOfSmell = strengthOfSmellResponse?.getOrNull(binding.strengthOfSmellSpinner.selectedItemPosition)?.ID
        // "Other" is the item after the server's values: it has no ID, its text goes in the details.
        val character = binding.characterSmellSpinner.selectedItemPosition
        // The position is stored beside the ID. For example, with three server values Other is
        // position 3 and is stored with a null CharacterSmell.
        hazard.CharacterSmellIndex = character
        hazard.CharacterSmell = charctherOfSmellResponse?.getOrNull(character)?.ID
        hazard.CharacterSmellDetails = detailsOf(binding.characterSmellDetails)
        // Health impact's Other is likewise one past the server list and gives a null ID.
        hazard.healthImpact = healthImpactResponse?.getOrNull(binding.healthImpactSpinner.selectedItemPosition)?.ID
        hazard.HealthImpactDetails = detailsOf(binding.healthImpactDetails)
        hazard.ClickNotRelevant = binding.cbNotRelevant.isChecked
        return true
    }

    /**
     * A hidden field gives null, so text left in it is not sent.
     */
    private fun detailsOf(field: EditText): String? =
        if (field.visibility == View.VISIBLE) field.text.toString() else null

    private fun lastKnownLocation(): Location? {
        val context = requireContext()
        // One granted permission of the two is enough; with neither, no location is read.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only cached fixes are read, GPS first and then network; no new fix is requested, so both
        // can be null.
        return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
    }

    private fun moveToStepThree() {
        val data = Bundle()
        data.putSerializable("SmellHazard", smellHazard)
        val fm = requireActivity().supportFragmentManager
        // Drops any entries above the one named after this class, such as a step three added by an
        // earlier Send, before adding a new one.
        if (fm.backStackEntryCount > 0)
            fm.popBackStackImmediate(this::class.java.name, 0)
        val fragment = StepThreeFragment.newInstance()
        fragment.arguments = data
        // Step three is added over this screen rather than replacing it, so Back from step three
        // returns here with the answers still in the views.
        fm.beginTransaction()
            .add(R.id.content_frame, fragment)
            .addToBackStack(fragment::class.java.name)
            .commit()
    }

    companion object {
        fun newInstance() = StepTwoFragment()
    }
}
