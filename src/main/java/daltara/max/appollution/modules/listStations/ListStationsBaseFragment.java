/*
 * Base for the station list screens. It logs lifecycle calls and retains the fragment across
 * configuration changes. It reads an optional station id and second parameter from the arguments.
 * On each resume it logs a StationsList screen event to Firebase analytics. onPrepareOptionsMenu
 * adjusts the host MapBaseActivity's menu while its navigation drawer is closed. setupSearchView
 * attaches this fragment as the query listener, so subclasses must assign searchView and implement
 * the query methods.
 */
package daltara.max.appollution.modules.listStations;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import daltara.max.appollution.R;
import daltara.max.appollution.modules.analytics.AnalyticsType;
import daltara.max.appollution.modules.analytics.FirebaseAnalyticsManager;
import daltara.max.appollution.modules.map.MapBaseActivity;
import daltara.max.appollution.utils.LogUtil;

public abstract class ListStationsBaseFragment extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * Every subclass shares this same tag value.
     */
    public static final String TAG = "FragmentSearchList";
    protected static final String ARG_StationId = "stId";
    protected static final String ARG_PARAM2 = "param2";

    /**
     * Stays 0 when no arguments or no station id argument were given.
     */
    protected int stId;
    protected String mParam2;
    protected SearchView searchView;
    /**
     * Null on a fresh start. It is set to true only when onActivityCreated receives saved state,
     * and is never set to false.
     */
    protected Boolean isSavedInstanceState = null;

    public ListStationsBaseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        LogUtil.i("");
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.i("savedInstanceState.isNull=" + savedInstanceState);
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps fields such as adapters alive across rotation instead of
        // recreating the fragment.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent.
            stId = getArguments().getInt(ARG_StationId);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtil.i("");
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtil.i("");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogUtil.i("savedInstanceState=" + savedInstanceState);
        super.onActivityCreated(savedInstanceState);
        // A null bundle leaves the flag null rather than false.
        if (savedInstanceState != null)
            isSavedInstanceState = true;
    }

    @Override
    public void onStart() {
        LogUtil.i("");
        super.onStart();
    }

    @Override
    public void onResume() {
        LogUtil.i("");
        super.onResume();
        // Runs on every resume, so returning to this screen logs the screen event again.
        FirebaseAnalyticsManager.INSTANCE.logEvent(AnalyticsType.Screen.StationsList, getActivity());
    }

    @Override
    public void onPause() {
        LogUtil.i("");
        super.onPause();
    }

    @Override
    public void onStop() {
        LogUtil.i("");
        super.onStop();
    }

    @Override
    public void onDetach() {
        LogUtil.i("");
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        LogUtil.i("");
        super.onDestroy();

    }

    @Override
    public void onLowMemory() {
        LogUtil.i("");
        super.onLowMemory();
    }

    public boolean onBackPressed() {
        LogUtil.e("");
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates nothing, so only items already in the menu are present.
        LogUtil.i("");
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        LogUtil.i("");
        // The host must be a MapBaseActivity with its drawer fragment set, or the cast or lookup
        // fails.
        boolean drawerOpen = ((MapBaseActivity) getActivity()).mNavigationDrawerFragment.isDrawerOpen();
        // While the drawer is open the menu is left untouched. When it is closed, each of the six
        // item ids must exist, because findItem returns null for a missing id.
        if (!drawerOpen) {
            MenuItem mItem = menu.findItem(R.id.menu_MyStations);
            mItem.setEnabled(true);
            mItem = menu.findItem(R.id.menu_List);
            // List is disabled here while Map, My Stations and Reports stay enabled, and the Wind
            // and favorite items are hidden.
            mItem.setEnabled(false);
            mItem = menu.findItem(R.id.menu_Map);
            mItem.setEnabled(true);
            mItem = menu.findItem(R.id.menu_Wind);
            mItem.setVisible(false);
            mItem = menu.findItem(R.id.menu_StationFav);
            mItem.setVisible(false);
            mItem = menu.findItem(R.id.menu_Reports);
            mItem.setEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LogUtil.i(item.getTitle().toString());
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    protected void setupSearchView(boolean isDataLoaded) {
        // The box is always expanded, has no submit button, and reports changes to this fragment.
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        // For example, passing false shows the loading-status hint, and a later call with true
        // replaces it with the search hint.
        if (isDataLoaded) {
            searchView.setQueryHint(getResources().getString(R.string.search_here));
        } else {
            searchView.setQueryHint(getResources().getString(R.string.loading_status_wait));
        }
    }

    protected int getLayoutId() {
        // Subclasses override this with their own layout.
        return R.layout.fragment_about_tahana;
    }


}
