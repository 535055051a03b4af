/*
 * Shows the app's settings as a dialog of single-choice lists, one per setting, each filled with
 * Madad rows (id and label) through AdapterPrefsItem. onCreateView inflates the layout and finds
 * all views in initViews. onActivityCreated then opens the "Vaymaks" SharedPreferences and, for
 * each AppConfig flag, either builds that setting's list or hides its container. Every builder
 * turns the stored value into a row position, checks that row and, on a click, writes the new
 * value back through the shared editor. Language and map-type choices also go to the host
 * activity, and dismissing the dialog notifies the fragment tagged "FragmentMap".
 */
package daltara.max.appollution.modules.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import daltara.max.appollution.ApplicationMy;
import daltara.max.appollution.R;
import daltara.max.appollution.configurations.AppConfig;
import daltara.max.appollution.models.Madad;
import daltara.max.appollution.modules.map.MapBaseActivity;
import daltara.max.appollution.utils.LogUtil;
import daltara.max.appollution.views.adapters.AdapterPrefsItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Settings dialog.
 * Use the {@link FragmentSettings#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentSettings extends DialogFragment {

	public static String TAG = FragmentSettings.class.getName();


	/**
	 * The host activity must implement this: onAttach throws otherwise, and the language list
	 * calls it with the newly chosen Locale.
	 */
	public static interface OnSettingsChangeListener {
		public void OnLanguageChange(Locale locale);


	}

	/**
	 * Implemented by the fragment tagged "FragmentMap", which onDismiss notifies once the dialog
	 * closes.
	 */
	public interface OnBackPressedListener {
		public void onBackPressedFromSettings();
	}

	/**
	 * The host activity must also implement this. It is cast only inside the map-type click
	 * handler, and a ClassCastException follows there if the activity does not implement it.
	 */
	public interface OnSettingsMapTypeSelectInterface {
		public void OnSettingsMapTypeSelect(int id);
	}


	private OnSettingsChangeListener mListener;




	/**
	 * Opened in onActivityCreated, so every add method must run after that point. All click
	 * handlers share the one editor, some finishing with apply and some with commit.
	 */
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	private ListView listViewLang;
	private LinearLayout llLang;

	private LinearLayout linearLayoutStartScreen;
	private LinearLayout linearLayoutInd;
	private LinearLayout llLocationStart;
	private LinearLayout llMapTypePresentation;
	private LinearLayout llWindDirection;
	private LinearLayout llDateTimeFormat;
	private LinearLayout llDataTimePresentation;

	private ImageView imgBtnClose;

	private ListView listViewWindDirection;
	private ListView listViewIndexAs;
	private ListView listViewScreenStart;
	private ListView listViewLocStart;
	private ListView listViewMapType;
	private ListView lvDateTimeFormat;
	private ListView lvDataTimePresentation;
	/**
	 * Use this factory method to create a new instance of
	 * this fragment.
	 *
	 * @return A new instance of fragment fragment_settings.
	 */
	public static FragmentSettings newInstance() {
		FragmentSettings fragment = new FragmentSettings();
		return fragment;
	}

	/**
	 * The framework re-creates fragments through this no-argument constructor, so settings cannot
	 * be passed in as constructor arguments.
	 */
	public FragmentSettings() {
		// Required empty public constructor
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_settings, container, false);
		// initViews must run here, before onActivityCreated, because that callback hides
		// containers and fills lists held in the fields it sets.
		initViews(view);
		return view;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
		// A retained instance survives configuration changes such as rotation and keeps its fields
		// instead of being rebuilt.
		setRetainInstance(true);
		// This is the same preferences file that buildLanguagesOptionsList writes the "Lang" key
		// into.
		prefs = getActivity().getSharedPreferences("Vaymaks", Context.MODE_PRIVATE);

		editor = prefs.edit();

		// Each setting follows one pattern: when its AppConfig flag is on, the list is built;
		// otherwise its whole container is hidden.
		if (AppConfig.Companion.isLanguageSelectOption()) {
			addSelectAppLanguage();
		}else{
			llLang.setVisibility(View.GONE);
		}

		if (AppConfig.Companion.isHasWind()) {
			addSelectWindDirectionSymbol();
		}else{
			llWindDirection.setVisibility(View.GONE);
		}

		// There is no else branch here: this section has no container field to hide, and its
		// builder binds nothing to a view.
		if (AppConfig.Companion.isHasSmileOption()) {
			addSelectShowIndexAsToView();
		}
		if (AppConfig.Companion.isStartScreenOption()) {
			addSelectOpeningScreenToView(); // start screen - map or favorites
		}else{
			linearLayoutStartScreen.setVisibility(View.GONE);
		}
		if (AppConfig.Companion.isMapTypeOption()) {
			addSelectMapType();
		}else{
			llMapTypePresentation.setVisibility(View.GONE);
		}
		if(AppConfig.Companion.isLocationStartOption()){
			addSelectLocStart();
		}else{
			llLocationStart.setVisibility(View.GONE);
		}
		if (AppConfig.Companion.isDataTimeRepresentation()) {
			addSelectDataTimeRepresentationList();
		}else{
			llDataTimePresentation.setVisibility(View.GONE);
		}
		if (AppConfig.Companion.isDataTimeFormatOption()) {
			addSelectDateTimeFormat();
		}else{
			llDateTimeFormat.setVisibility(View.GONE);
		}



	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// requireActivity throws IllegalStateException if the fragment is no longer attached when
		// the dialog is dismissed.
		FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("FragmentMap");
        // instanceof is false for null, so nothing happens when no fragment is tagged
        // "FragmentMap".
        if(fragment instanceof OnBackPressedListener){
			((OnBackPressedListener) fragment).onBackPressedFromSettings();
		}
	}


	public void initViews(View view) {
		imgBtnClose = view.findViewById(R.id.settings_fragment_close_button);
		// Close only dismisses the dialog; each setting was already saved when its row was
		// clicked.
		imgBtnClose.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				}
		);
		listViewScreenStart = (ListView) view.findViewById(R.id.listViewScreenStart);
		listViewMapType = (ListView) view.findViewById(R.id.listViewMapType);
		listViewLocStart = view.findViewById(R.id.listViewLocStart);
		listViewLang = view.findViewById(R.id.listViewLang);
		listViewWindDirection = view.findViewById(R.id.listViewWindDirection);
		lvDataTimePresentation = view.findViewById(R.id.lvDataTimePresentation);
		lvDateTimeFormat = view.findViewById(R.id.lvDateTimeFormat);

		llLang = view.findViewById(R.id.linearLayoutLang);
		llWindDirection = view.findViewById(R.id.linearLayoutWindDirection);
		linearLayoutStartScreen = view.findViewById(R.id.linearLayoutStartScreen);
		llMapTypePresentation = view.findViewById(R.id.linearLayoutMapT);
		llLocationStart = view.findViewById(R.id.linearLayoutLocStart);
		llDateTimeFormat = view.findViewById(R.id.llDateTimeFormat);
		llDataTimePresentation = view.findViewById(R.id.llDataTimePresentation);

		// Clearing the background resource first removes the layout's drawable, leaving plain
		// white.
		if(!AppConfig.Companion.hasBackgroundSettingsScreen()){
			view.setBackgroundResource(0);
			view.setBackgroundColor(Color.WHITE);
		}

	}

	public void addSelectWindDirectionSymbol() {
		List<Madad> windDirectionList = new ArrayList<>();
		windDirectionList.add(new Madad(0, getActivity().getResources().getString(R.string.coming_from)));
		windDirectionList.add(new Madad(1, getActivity().getResources().getString(R.string.going_to)));

		// Row position 0 is "coming from" and position 1 is "going to", matching their ids.
		int windDirectionNumSelected = 0;
		// The id of the chosen row is stored, so it holds in every language. Any stored value
		// other than "coming from", including an empty one, selects "going to".
		if (!"0".equals(prefs.getString("Coming From", ""))) {
			windDirectionNumSelected = 1;
		}

		final AdapterPrefsItem adapterWindDirection = new AdapterPrefsItem(getActivity(), windDirectionList);
		listViewWindDirection.setAdapter(adapterWindDirection);
		listViewWindDirection.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		adapterWindDirection.setSelectedPosition(windDirectionNumSelected);
		listViewWindDirection.setItemChecked(windDirectionNumSelected, true);

		listViewWindDirection.setOnItemClickListener((adapterListView, view, position, id) -> {
			Madad selectedCard = (Madad) adapterListView.getItemAtPosition(position);
			adapterWindDirection.setSelectedPosition(position);
			// Stores the id as a string, "0" or "1", which is the form the check above compares
			// against.
			editor.putString("Coming From", String.valueOf(selectedCard.getMadadId()));
			editor.apply();

		});


	}

	public void addSelectDataTimeRepresentationList(){
		// A missing key counts as true, which selects "Time Ending" (id 1). The loop then turns
		// the id into a row position; here ids equal positions, so false stays 0 and true stays 1.
		int selectedTimeRepresentationNum = prefs.getBoolean("DataTimeRepresentation_isTimeEnding", true) ? 1:0;
		List<Madad> dataTimePresentation = new ArrayList<>();
		dataTimePresentation.add(new Madad(0, "Time Beginning"));
		dataTimePresentation.add(new Madad(1, "Time Ending"));
		for (int i = 0; i < dataTimePresentation.size(); i++) {
			if (selectedTimeRepresentationNum == dataTimePresentation.get(i).getMadadId()) {
				selectedTimeRepresentationNum = i;
				break;
			}
		}
		final AdapterPrefsItem adapterDataTimePresentation = new AdapterPrefsItem(getActivity(), dataTimePresentation);
		lvDataTimePresentation.setAdapter(adapterDataTimePresentation);
		// setSelection scrolls the list so the stored row is visible; setItemChecked below marks
		// it as chosen.
		lvDataTimePresentation.setSelection(selectedTimeRepresentationNum);
		lvDataTimePresentation.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		adapterDataTimePresentation.setSelectedPosition(selectedTimeRepresentationNum);
		lvDataTimePresentation.setItemChecked(selectedTimeRepresentationNum, true);
		lvDataTimePresentation.setOnItemClickListener((adapterListView, view, position, id) -> {
			Madad selectedITEM = (Madad) adapterListView.getItemAtPosition(position);
			adapterDataTimePresentation.setSelectedPosition(position);
			boolean isTimeEnding = selectedITEM.getMadadId() == 1;
			editor.putBoolean("DataTimeRepresentation_isTimeEnding", isTimeEnding);
			// commit completes the write before the app time zone is reset on the next line,
			// unlike apply, which writes in the background.
			editor.commit();
			((ApplicationMy)getActivity().getApplication()).setDefaultAppTimeZone();
		});
	}

	public void addSelectDateTimeFormat(){
		List<Madad> dataTimePresentation = new ArrayList<>();
		dataTimePresentation.add(new Madad(0, "dd/MM/yyyy HH:mm"));
		dataTimePresentation.add(new Madad(1, "MM/dd/yyyy HH:mm"));
		int position = 0;
		// The stored value is the pattern text itself. A value matching neither row, including the
		// resource default if it differs from both, leaves position 0, the day-first pattern.
		String selectedDataTimeFormat = prefs.getString("DateTimeFormat", getString(R.string.DateTimeFormatDefault));
		for (int i = 0; i < dataTimePresentation.size(); i++){
			if (selectedDataTimeFormat.equals(dataTimePresentation.get(i).getMadadName())) {
				position = i;
				break;
			}
		}
		final AdapterPrefsItem adapterDateTimeFormat = new AdapterPrefsItem(getActivity(), dataTimePresentation);
		lvDateTimeFormat.setAdapter(adapterDateTimeFormat);
		lvDateTimeFormat.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		adapterDateTimeFormat.setSelectedPosition(position);
		lvDateTimeFormat.setItemChecked(position, true);
		lvDateTimeFormat.setOnItemClickListener((adapterListView, view, position1, id) -> {
			Madad selectedITEM = (Madad) adapterListView.getItemAtPosition(position1);
			adapterDateTimeFormat.setSelectedPosition(position1);
			// The row's label is saved as the format, so each label must stay a valid date
			// pattern.
			editor.putString("DateTimeFormat", selectedITEM.getMadadName());
			editor.apply();
		});

	}

	/*********************************
	 * select location start
	 */
	public void addSelectLocStart() {
		// The key holds a row id, not a position, and a missing key means 54. The loop maps 50, 52
		// and 54 to positions 0, 1 and 2, so the default checks the third row. An id that is not
		// found is left unchanged and used as the position.
		int locStartSettingToSet = prefs.getInt("LocStart", 54);
		List<Madad> locStartList = new ArrayList<>();

		locStartList.add(new Madad(50, getActivity().getResources().getString(R.string.loc_start_my_position)));
		locStartList.add(new Madad(52, getActivity().getResources().getString(R.string.loc_start_last_position)));
		locStartList.add(new Madad(54, getActivity().getResources().getString(R.string.loc_start_all_stations)));

		for (int i = 0; i < locStartList.size(); i++) {
			if (locStartSettingToSet == locStartList.get(i).getMadadId()) {
				locStartSettingToSet = i;
				break;
			}
		}

		final AdapterPrefsItem adapterLocStart = new AdapterPrefsItem(getActivity(), locStartList);
		listViewLocStart.setAdapter(adapterLocStart);
		listViewLocStart.setSelection(locStartSettingToSet);
		listViewLocStart.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		adapterLocStart.setSelectedPosition(locStartSettingToSet);
		listViewLocStart.setItemChecked(locStartSettingToSet, true);
		listViewLocStart.setOnItemClickListener((adapterListView, view, position, id) -> {
			Madad selectedCard = (Madad) adapterListView.getItemAtPosition(position);
			adapterLocStart.setSelectedPosition(position);
			editor.putInt("LocStart", selectedCard.getMadadId());
			editor.apply();
			// The toast repeats the chosen label as confirmation.
			Toast.makeText(getActivity(), selectedCard.getMadadName(), Toast.LENGTH_LONG).show();
		});
	}

	/*********************************
	 * select map type (terrain, standard, hybrid)
	 */
	public void addSelectMapType() {
		List<Madad> mapTypeList = new ArrayList<>();

		mapTypeList.add(new Madad(3, getActivity().getResources().getString(R.string.map_type_terrain)));
		mapTypeList.add(new Madad(1, getActivity().getResources().getString(R.string.map_type_normal)));
		mapTypeList.add(new Madad(4, getActivity().getResources().getString(R.string.map_type_hybrid)));

		// Ids are not in list order: terrain is 3, normal is 1 and hybrid is 4. The default 1 maps
		// to position 1, the normal map, and a stored 4 maps to position 2.
		int mapTypeSelected = prefs.getInt("TILE_PROVIDER", 1);

		for (int i = 0; i < mapTypeList.size(); i++) {
			if (mapTypeSelected == mapTypeList.get(i).getMadadId()) {
				mapTypeSelected = i;
				break;
			}
		}

		final AdapterPrefsItem adapterMapType = new AdapterPrefsItem(getActivity(), mapTypeList);
		listViewMapType.setAdapter(adapterMapType);
		listViewMapType.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		adapterMapType.setSelectedPosition(mapTypeSelected);
		listViewMapType.setItemChecked(mapTypeSelected, true);
		listViewMapType.setOnItemClickListener((adapterListView, view, position, id) -> {
			Madad mapType = (Madad) adapterListView.getItemAtPosition(position);
			// The activity is told the new id first, and commit then writes it synchronously.
			adapterMapType.setSelectedPosition(position);
			((OnSettingsMapTypeSelectInterface) getActivity()).OnSettingsMapTypeSelect(mapType.getMadadId());
			editor.putInt("TILE_PROVIDER", mapType.getMadadId());
			editor.commit();
		});
	}

	/*******************************
	 * add select Application language
	 */
	private void addSelectAppLanguage() {

		// Building the list can also write "Lang" when only one language is offered.
		List<Madad> listLang = buildLanguagesOptionsList();
		Log.e("ListLang:", "ListLang: " + listLang);
		// With one language the section is hidden, but the list below is still filled and bound.
		if(listLang.size()==1){
			llLang.setVisibility(View.GONE);
		}
		LogUtil.e("Locale.getDefault().getLanguage()" + Locale.getDefault().getLanguage());
		// Without a saved choice, the device's language code is used. Rows match by description,
		// which holds the language code, ignoring case; no match leaves row 0, English.
		final String languageSelectedPref = prefs.getString("Lang", Locale.getDefault().getLanguage());
		int positionToSet = 0;
		for (int i = 0; i < listLang.size(); i++) {
			if ((languageSelectedPref.equalsIgnoreCase(listLang.get(i).getMadadDescription()))) {
				positionToSet = i;

				break;
			}
		}
		final AdapterPrefsItem adapterSelectAppLanguage = new AdapterPrefsItem(getActivity(), listLang);
		listViewLang.setAdapter(adapterSelectAppLanguage);
		listViewLang.setSelection(positionToSet);
		listViewLang.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		adapterSelectAppLanguage.setSelectedPosition(positionToSet);
		listViewLang.setItemChecked(positionToSet, true);
		listViewLang.setOnItemClickListener((adapterListView, view, position, id) -> {
			Madad selectedMadad = (Madad) adapterListView.getItemAtPosition(position);
			LogUtil.d("Selected: " + selectedMadad.getMadadDescription() + selectedMadad.getMadadId() + selectedMadad.getMadadName() + "  all:" + listLang.toString());

			adapterSelectAppLanguage.setSelectedPosition(position);
			editor.putString("Lang", selectedMadad.getMadadDescription());
			editor.commit();

			// The code saved just above, such as "en", becomes the Locale passed to the host
			// activity.
			Locale locale = new Locale(selectedMadad.getMadadDescription());
			((OnSettingsChangeListener) getActivity()).OnLanguageChange(locale);
		});

	}

	/*******************************
	 * add select opening screen: where does the application start from: Map or Favorites(Selected station list)
	 */
	private void addSelectOpeningScreenToView() {
		List<Madad> screenStartList = new ArrayList<>();
		screenStartList.add(new Madad(1, getActivity().getResources().getString(R.string.menu_map)));
		screenStartList.add(new Madad(2, getActivity().getResources().getString(R.string.menu_my_stations)));

		// Stores an id, 1 for the map or 2 for my stations, defaulting to 1; ids 1 and 2 map to
		// positions 0 and 1.
		int screenStartSelected = prefs.getInt("ScreenStart", 1);

		for (int i = 0; i < screenStartList.size(); i++) {
			if (screenStartSelected == screenStartList.get(i).getMadadId()) {
				screenStartSelected = i;
				break;
			}
		}

		final AdapterPrefsItem adapterScreenStart = new AdapterPrefsItem(getActivity(), screenStartList);
		listViewScreenStart.setAdapter(adapterScreenStart);
		listViewScreenStart.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		adapterScreenStart.setSelectedPosition(screenStartSelected);
		listViewScreenStart.setItemChecked(screenStartSelected, true);
		listViewScreenStart.setOnItemClickListener((adapterListView, view, position, id) -> {
			Madad selectedMapTile = (Madad) adapterListView.getItemAtPosition(position);

			adapterScreenStart.setSelectedPosition(position);
			editor.putInt("ScreenStart", selectedMapTile.getMadadId());
			editor.apply();

		});
	}

	/*************************************
	 * show index as smile or as numbers: the options are built, but not bound to any view
	 */
	private void addSelectShowIndexAsToView() {
		List<Madad> indexAsList = new ArrayList<>();
		indexAsList.add(new Madad(1, getActivity().getResources().getString(R.string.index_like_smile)));
		indexAsList.add(new Madad(2, getActivity().getResources().getString(R.string.index_like_num)));

		// Defaults to id 2, numbers; the loop turns the id into a position as in the other
		// sections.
		int indexAsSelected = prefs.getInt("IndexAs", 2);


		for (int i = 0; i < indexAsList.size(); i++) {
			if (indexAsSelected == indexAsList.get(i).getMadadId()) {
				indexAsSelected = i;
				break;
			}
		}

	}


	/****************************************
	 * Build languages options list according to application app (English Hebrew or English Spanish or just English)
	 *
	 * @return the language options
	 */
	public static List<Madad> buildLanguagesOptionsList() {
		// Static and reads the application context, so it can run without this fragment being
		// attached.
		List<Madad> list = new ArrayList<Madad>();
		// The Hebrew check comes first, so if both flags are on, Hebrew is offered rather than
		// Spanish. Language codes go in the description: "en", "iw" or "es".
		if(AppConfig.Companion.englishHebrewApp()) {
			list.add(new Madad(1, ApplicationMy.getAppContext().getResources().getString(R.string.lang_en), "en"));
			list.add(new Madad(2, ApplicationMy.getAppContext().getResources().getString(R.string.lang_he), "iw"));
		}else if(AppConfig.Companion.englishSpanishApp()){
			list.add(new Madad(1, ApplicationMy.getAppContext().getResources().getString(R.string.lang_en), "en"));
			list.add(new Madad(3, ApplicationMy.getAppContext().getResources().getString(R.string.lang_es), "es"));
		}else{
			list.add(new Madad(1, ApplicationMy.getAppContext().getResources().getString(R.string.lang_en), "en"));
		}
		// With one option, "Lang" is set to that option's code on every call, so a stored choice
		// cannot outlive the option list.
		if(list.size()==1){
			SharedPreferences prefs = ApplicationMy.getAppContext().getSharedPreferences("Vaymaks", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("Lang", list.get(0).getMadadDescription());
			editor.commit();
		}
		return list;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {

		// Casts the host to MapBaseActivity; the menu is changed, and super is called, only while
		// the navigation drawer is closed.
		if (!((MapBaseActivity) getActivity()).mNavigationDrawerFragment.isDrawerOpen()) {
			menu.findItem(R.id.menu_Wind).setVisible(false);
			menu.findItem(R.id.menu_StationFav).setVisible(false);
			menu.findItem(R.id.menu_MyStations).setEnabled(true);
			menu.findItem(R.id.menu_List).setEnabled(true);
			menu.findItem(R.id.menu_Map).setEnabled(true);
			menu.findItem(R.id.menu_Reports).setEnabled(true);
			super.onPrepareOptionsMenu(menu);

		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Enforces the OnSettingsChangeListener requirement at attach time rather than at the
		// first language click.
		if (context instanceof OnSettingsChangeListener) {
			mListener = (OnSettingsChangeListener) context;
		} else {
			throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Returns the static TAG, the class's fully qualified name.
	 */
	public static String getTAG() {
		return TAG;
	}

}
