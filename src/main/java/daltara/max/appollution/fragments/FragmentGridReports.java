/*
 * Shows a grid of reports and opens the chosen one as a FragmentReportDataUniversal stacked above
 * it. showFragment adds this fragment to content_frame with card-flip animations and a back-stack
 * entry. onCreateView then finds the grid, and onActivityCreated attaches an AdapterGridReports
 * and the click listener. A click maps the grid position to a report constant and a numeric report
 * type, then adds the report fragment the same way. A single report opens at once, and the options
 * menu follows the hosting MapBaseActivity's drawer state.
 */
package daltara.max.appollution.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import daltara.max.appollution.R;
import daltara.max.appollution.modules.map.MapBaseActivity;
import daltara.max.appollution.modules.reports.AdapterGridReports;
import daltara.max.appollution.utils.ConstAppollution;

public class FragmentGridReports extends Fragment implements AdapterView.OnItemClickListener{

	/**
	 * Serves as both the back-stack name and the fragment tag in showFragment.
	 */
	public static String TAG = FragmentGridReports.class.getName();

	protected AdapterGridReports adapterGridReports;
	protected GridView gvReports;

	public static FragmentGridReports newInstance() {
		return new FragmentGridReports();
	}

	public static void showFragment(FragmentManager fragmentManager, FragmentGridReports fragmentGridReports){
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// The four animators are enter, exit, pop enter and pop exit, so the flip plays in reverse
		// when back is pressed.
		ft.setCustomAnimations(R.animator.card_flip_right_in, R.animator.card_flip_right_out, R.animator.card_flip_left_in, R.animator.card_flip_left_out);

		String className = TAG;
		ft.addToBackStack(className);

		// Create and add the fragment to the activity.
		ft.add(R.id.content_frame, fragmentGridReports, className);

		// Commit the transaction!
		ft.commit();
	}

	@Override
	public View onCreateView(LayoutInflater li, ViewGroup vg, Bundle b) {
		View v =  li.inflate(R.layout.fragment_grid_reports, vg, false);

		gvReports = v.findViewById(R.id.gvReports);

		return v;
	}

	/**
	 * Just a bunch of initialization logic
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The retained instance survives configuration changes, and setHasOptionsMenu lets
		// onPrepareOptionsMenu run for this fragment.
		setRetainInstance(true);
		setHasOptionsMenu(true);

		getArguments();

		// set up the adapter and the item click listener:
		adapterGridReports = new AdapterGridReports(getActivity());
		gvReports.setAdapter(adapterGridReports);
		gvReports.setOnItemClickListener(this);

		// open the only report directly when there is just one:
		if(adapterGridReports.getCount() == 1){
			// performItemClick goes through onItemClick as a real tap would, and a throwaway view
			// for position 0 is built from the adapter to fill its view argument.
			gvReports.performItemClick(gvReports.getAdapter().getView(0, null,null),0,gvReports.getAdapter().getItemId(0));
		}

	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		ConstAppollution.Reports report;
		int reportType = 0;
		// Grid positions are compared against each report's reportId, so the grid order must match
		// those ids. A position matching none falls back to the 1-hour monitoring data with type
		// 0. For example, a position equal to reports_pm25_highest.reportId() gives that report
		// with type 21.
		if(position == ConstAppollution.Reports.reports_monitoring_data_1h.reportId()){
			report = ConstAppollution.Reports.reports_monitoring_data_1h;
		} else if(position == ConstAppollution.Reports.reports_aqi_avg_1h.reportId()){
			report = ConstAppollution.Reports.reports_aqi_avg_1h;
			reportType = 321;
		} else if(position == ConstAppollution.Reports.reports_ozone_avg_8h.reportId()){
			report = ConstAppollution.Reports.reports_ozone_avg_8h;
			reportType = 2;
		} else if(position == ConstAppollution.Reports.reports_pm25_avg_24h.reportId()){
			report = ConstAppollution.Reports.reports_pm25_avg_24h;
			reportType = 21;
		} else if(position == ConstAppollution.Reports.reports_aqi_highest.reportId()){
			report = ConstAppollution.Reports.reports_aqi_highest;
			reportType = 321;
		} else if(position == ConstAppollution.Reports.reports_pm25_highest.reportId()){
			report = ConstAppollution.Reports.reports_pm25_highest;
			reportType = 21;
		} else if(position == ConstAppollution.Reports.reports_ozone_highest.reportId()){
			report = ConstAppollution.Reports.reports_ozone_highest;
			reportType = 2;
		} else{
			report = ConstAppollution.Reports.reports_monitoring_data_1h;
		}

		// Same animations as showFragment; the report gets its own back stack name and tag.
		FragmentTransaction ft = requireActivity().getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.animator.card_flip_right_in, R.animator.card_flip_right_out, R.animator.card_flip_left_in, R.animator.card_flip_left_out);

		String className = "FragmentReportDataUniversal";
		ft.addToBackStack(className);

		// Create and add the fragment to the activity.
		ft.add(R.id.content_frame, FragmentReportDataUniversal.newInstance(report.reportId(), reportType), className); // ct_tag = class name


		ft.commit();
	}

	/**
	 * Only while the drawer is closed does this set the menu up itself, hiding the wind and
	 * favourite-station items, enabling the other navigation items and disabling Reports. With the
	 * drawer open, the default handling is used.
	 */
	public void onPrepareOptionsMenu (Menu menu){

		final boolean drawerOpen = ((MapBaseActivity)getActivity()).mNavigationDrawerFragment.isDrawerOpen();
		if(!drawerOpen){
			menu.findItem(R.id.menu_Wind).setVisible(false);
			menu.findItem(R.id.menu_StationFav).setVisible(false);
			menu.findItem(R.id.menu_MyStations).setEnabled(true);
			menu.findItem(R.id.menu_List).setEnabled(true);
			menu.findItem(R.id.menu_Map).setEnabled(true);
			menu.findItem(R.id.menu_Reports).setEnabled(false);
		}
		else {
			super.onPrepareOptionsMenu(menu);
		}
	}

}
