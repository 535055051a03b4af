/*
 * Builds one report table for today. loadReport fetches the regions, which fix the station order,
 * then picks a loader by reportType and report id, and each loader's answers fill rowsByStation.
 * Every callback is moved to the main thread. pendingRequests counts the open requests so that
 * requestDone shows the rows only after the last one answers.
 */
package daltara.max.appollution.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import daltara.max.apiadapter.EnviApi;
import daltara.max.apiadapter.models.DataSet;
import daltara.max.apiadapter.models.DateParts;
import daltara.max.apiadapter.models.HighestAQI;
import daltara.max.apiadapter.models.IndexDataSet;
import daltara.max.apiadapter.models.IndexDateEntry;
import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.MonitorValue;
import daltara.max.apiadapter.models.Region;
import daltara.max.apiadapter.models.Regions;
import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.network.ApiClient;
import daltara.max.appollution.R;
import daltara.max.appollution.databinding.FragmentReportDataUniversalBinding;
import daltara.max.appollution.utils.ConstAppollution;
import daltara.max.appollution.utils.DateUtil;
import daltara.max.appollution.utils.LogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One report of the reports grid: a table of the stations and their values for the report.
 * reportType 0 is the monitoring data of 1 h (every monitor), 321 the AQI, 2 ozone and 21 PM2.5.
 * The average reports take the stations' latest values (1 h AQI, ozone over 8 h, PM2.5 over 24 h);
 * the highest reports take today's highest (daily highest AQI, highest running average).
 */
public class FragmentReportDataUniversal extends Fragment {

	private static final String ARG_REPORT_ID = "reportId";
	private static final String ARG_REPORT_TYPE = "reportType";
	private static final int TYPE_AQI = 321;
	private static final int TYPE_OZONE = 2;

	private FragmentReportDataUniversalBinding binding;
	/**
	 * One adapter serves the fragment's whole life, and requestDone hands it the finished rows.
	 */
	private final ReportRowsAdapter adapter = new ReportRowsAdapter();
	private final Handler mainThread = new Handler(Looper.getMainLooper());
	/**
	 * Keyed by station id in region order. A null value marks a station with no value yet, and
	 * requestDone skips it.
	 */
	private final Map<Integer, String[]> rowsByStation = new LinkedHashMap<>();
	private int reportId;
	private int reportType;
	/**
	 * Raised before each request is sent and lowered in requestDone, so zero means every answer is
	 * in.
	 */
	private int pendingRequests;
	/**
	 * Set by any failed or empty answer. It decides the status text, but the rows that did arrive
	 * are still shown.
	 */
	private boolean failed;

	/**
	 * The ids travel as fragment arguments, so the report survives the system recreating the
	 * fragment.
	 */
	public static FragmentReportDataUniversal newInstance(int reportId, int reportType) {
		FragmentReportDataUniversal fragment = new FragmentReportDataUniversal();
		Bundle args = new Bundle();
		args.putInt(ARG_REPORT_ID, reportId);
		args.putInt(ARG_REPORT_TYPE, reportType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		reportId = requireArguments().getInt(ARG_REPORT_ID);
		reportType = requireArguments().getInt(ARG_REPORT_TYPE);
		binding = FragmentReportDataUniversalBinding.inflate(inflater, container, false);
		binding.getRoot().setBackgroundColor(0xFFFFFFFF);
		binding.tvMonitoringDataBigReportName.setText(ConstAppollution.Reports.getAllReports().get(reportId).getMadadName());
		binding.tvMonitoringDataDateText.setText(DateUtil.dateToString(new Date(), requireContext()));
		// The report is of today only: no paging by date, no search, no plain list.
		binding.btMonitoringDataPrevDate.setVisibility(View.GONE);
		binding.btMonitoringDataNextDate.setVisibility(View.GONE);
		binding.searchView.setVisibility(View.GONE);
		binding.defaultListView.setVisibility(View.GONE);
		binding.tableListView.setLayoutManager(new LinearLayoutManager(getActivity()));
		binding.tableListView.setAdapter(adapter);
		loadReport();
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared so that callbacks arriving after the view is gone see null and leave the view
		// alone.
		binding = null;
	}

	/**
	 * Only these three report ids take today's highest values instead of the latest ones.
	 */
	private boolean isHighestReport() {
		return reportId == ConstAppollution.Reports.reports_aqi_highest.reportId()
				|| reportId == ConstAppollution.Reports.reports_pm25_highest.reportId()
				|| reportId == ConstAppollution.Reports.reports_ozone_highest.reportId();
	}

	/**
	 * The regions give the stations (names, monitors); each station gets a row once its value arrives.
	 */
	private void loadReport() {
		// Counts the regions request itself. Its onBody sends the follow-up requests before
		// requestDone lowers the count, so the count cannot reach zero between them. If nothing is
		// sent after it, the count reaches zero at once and the empty text shows.
		pendingRequests = 1;
		ApiClient.getApi().getRegions(true, EnviApi.getUnitConvertionIds()).enqueue(new ReportCallback<Regions>() {
			@Override
			void onBody(Regions regions) {
				List<Station> stations = new ArrayList<>();
				for (Region region : regions.getRegions()) {
					for (Station station : region.getStationsList()) {
						// Pre-filling with null fixes the row order to the regions' order,
						// whichever answer comes first. A station id seen twice keeps its first
						// place.
						rowsByStation.put(station.getStationId(), null);
						stations.add(station);
					}
				}
				// AQI is tested first and covers both the latest and the highest AQI. The other
				// highest reports use running averages, and the rest read each region's latest
				// data.
				if (reportType == TYPE_AQI) {
					loadIndex(stations);
				} else if (isHighestReport()) {
					loadHighestRunningAverage(stations);
				} else {
					for (Region region : regions.getRegions()) loadRegionLatest(region);
				}
			}
		});
	}

	/** Monitoring 1 h (all monitors) or the pollutant's average over 8 h (ozone) / 24 h (PM2.5). */
	private void loadRegionLatest(final Region region) {
		// Time base in minutes: 60 for monitoring data, 480 for ozone and 1440 for every other
		// type, here PM2.5. Each region sends one request.
		int timeBase = reportType == 0 ? 60 : reportType == TYPE_OZONE ? 8 * 60 : 24 * 60;
		pendingRequests++;
		ApiClient.getApi().getRegionDataLatest(region.getRegionId(), EnviApi.getHoursBackLatestData_IndexStation(),
				timeBase, EnviApi.getUnitConvertionIds()).enqueue(new ReportCallback<List<DataSet>>() {
			@Override
			void onBody(List<DataSet> dataSets) {
				for (DataSet dataSet : dataSets) {
					Station station = findStation(region, dataSet.stationId);
					// Answers for stations outside this region, or without a latest entry, give no
					// row.
					if (station == null || dataSet.regionDataLatestDateEntry == null) continue;
					StringBuilder values = new StringBuilder();
					for (MonitorValue value : dataSet.regionDataLatestDateEntry.monitorValues) {
						Monitor monitor = findMonitor(station, value.getChannelId());
						// Monitoring data keeps every monitor. The other reports keep only
						// monitors whose pollutant id equals reportType, and a null pollutant id
						// never matches.
						if (monitor == null || (reportType != 0 && !Integer.valueOf(reportType).equals(monitor.getPollutantId()))) continue;
						if (values.length() > 0) values.append("   ");
						// Entries are joined with three spaces as name, value and units. A value
						// of 12.34 shows as "12.3", and an invalid one as "-".
						values.append(monitor.getName()).append(' ').append(formatValue(value.isValid() ? value.getValue() : null)).append(' ').append(monitor.getUnits());
					}
					// A station whose monitors were all filtered out keeps its null entry and so
					// gets no row.
					if (values.length() > 0) putRow(station, values.toString());
				}
			}
		});
	}

	/** AQI: the stations' latest worst index (1 h), or today's highest. */
	private void loadIndex(final List<Station> stations) {
		pendingRequests++;
		if (isHighestReport()) {
			// Today's date as yyyy/MM/dd path segments, taken from DateParts.
			ApiClient.getApi().getIndexDailyHighest(new DateParts(new Date()).toString()).enqueue(new ReportCallback<List<HighestAQI>>() {
				@Override
				void onBody(List<HighestAQI> highest) {
					for (HighestAQI aqi : highest) {
						Station station = findStation(stations, aqi.getStationId());
						// An index of 57 shows as "57.0". Stations missing from the regions, or
						// without an index, are skipped.
						if (station != null && aqi.getIndex() != null) putRow(station, formatValue(aqi.getIndex().floatValue()));
					}
				}
			});
			// The highest AQI uses only the daily request, and returning here keeps the
			// latest-index request from being sent too.
			return;
		}
		ApiClient.getApi().getIndexLatestAll().enqueue(new ReportCallback<IndexDataSet>() {
			@Override
			void onBody(IndexDataSet indexDataSet) {
				for (IndexDateEntry entry : indexDataSet.getIndexDateEntryList()) {
					Station station = findStation(stations, entry.getStationId());
					if (station != null && entry.getWorstIndex() != null) putRow(station, formatValue(entry.getWorstIndex().getIndexValue()));
				}
			}
		});
	}

	/** Highest ozone (8 h) or PM2.5 (24 h) running average of today, for each station measuring it. */
	private void loadHighestRunningAverage(List<Station> stations) {
		String today = new DateParts(new Date()).toString();
		// Window in hours: 8 for ozone, otherwise 24 (PM2.5).
		int hours = reportType == TYPE_OZONE ? 8 : 24;
		for (final Station station : stations) {
			// reportType serves as the pollutant id here, so only stations with a monitor for that
			// pollutant send a request.
			final Monitor monitor = station.getMonitorByPollutantId(reportType);
			if (monitor == null) continue;
			// One request per such station. If no station has that monitor, the count falls to
			// zero with the regions answer and the empty text shows.
			pendingRequests++;
			ApiClient.getApi().getDataDailyRunningAvgByPollutant(station.getStationId(), reportType, today, hours)
					.enqueue(new ReportCallback<DataSet>() {
						@Override
						void onBody(DataSet dataSet) {
							Float max = null;
							if (dataSet.monitorValuesListRunningAvg != null) {
								for (MonitorValue value : dataSet.monitorValuesListRunningAvg) {
									// Keeps the largest valid value, so running averages 10.0 and
									// 14.5 plus an invalid 20.0 give 14.5.
									if (value.isValid() && value.getValue() != null && (max == null || value.getValue() > max)) max = value.getValue();
								}
							}
							// With no valid value the station gets no row.
							if (max != null) putRow(station, formatValue(max) + " " + monitor.getUnits());
						}
					});
		}
	}

	private static Station findStation(Region region, Integer stationId) {
		return findStation(region.getStationsList(), stationId);
	}

	private static Station findStation(List<Station> stations, Integer stationId) {
		for (Station station : stations) {
			if (station.getStationId().equals(stationId)) return station;
		}
		return null;
	}

	private static Monitor findMonitor(Station station, int channelId) {
		for (Monitor monitor : station.getMonitors()) {
			// The first monitor with that channel wins, and the result is null when the station
			// has none.
			if (monitor.getChannelId() == channelId) return monitor;
		}
		return null;
	}

	private static String formatValue(Float value) {
		// Always one decimal with a dot, rounding half up, so 7.25 gives "7.3". null gives "-".
		return value == null ? "-" : String.format(Locale.US, "%.1f", value);
	}

	private void putRow(Station station, String values) {
		// Replaces the station's placeholder and keeps its place in the map. A later value for the
		// same station overwrites the earlier one.
		rowsByStation.put(station.getStationId(), new String[]{station.getName(), values});
	}

	/** Shows the rows in the stations' order once every request has answered. */
	private void requestDone() {
		// Waits for the last answer. If the view is already gone, nothing is shown.
		if (--pendingRequests > 0 || binding == null) return;
		List<String[]> rows = new ArrayList<>();
		for (String[] row : rowsByStation.values()) {
			if (row != null) rows.add(row);
		}
		adapter.setRows(rows);
		// Any failure shows the connection error even when some rows arrived. Otherwise an empty
		// table shows the no-data text and a filled one clears it.
		binding.tvMonitoringDataBigUnits.setText(failed ? getString(R.string.error_connection_failed)
				: rows.isEmpty() ? getString(R.string.no_report_data) : "");
	}

	/**
	 * Hands a successful body on, marks anything else as failed; either way counts the request
	 * done. Both run on the main thread, wherever the HTTP client calls back.
	 */
	private abstract class ReportCallback<T> implements Callback<T> {
		abstract void onBody(T body);

		@Override
		public void onResponse(final Call<T> call, final Response<T> response) {
			// Posting to the main looper keeps rowsByStation, pendingRequests and failed on one
			// thread and runs the callbacks in order.
			mainThread.post(() -> {
				// A successful answer with no body counts as failed as well.
				if (response.isSuccessful() && response.body() != null) {
					onBody(response.body());
				} else {
					LogUtil.e("report NotSuccessful " + call.request().url() + " " + response.code());
					failed = true;
				}
				requestDone();
			});
		}

		@Override
		public void onFailure(final Call<T> call, final Throwable t) {
			mainThread.post(() -> {
				LogUtil.e("report " + call.request().url() + " " + t);
				failed = true;
				requestDone();
			});
		}
	}

	/** Rows of station name and values. */
	private static class ReportRowsAdapter extends RecyclerView.Adapter<ReportRowsAdapter.RowHolder> {
		private List<String[]> rows = new ArrayList<>();

		void setRows(List<String[]> rows) {
			this.rows = rows;
			notifyDataSetChanged();
		}

		@Override
		public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LinearLayout row = new LinearLayout(parent.getContext());
			row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			TextView name = new TextView(parent.getContext());
			TextView values = new TextView(parent.getContext());
			// Weights 1 and 2 split the width, so the name gets a third and the values two thirds.
			row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
			row.addView(values, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
			return new RowHolder(row, name, values);
		}

		@Override
		public void onBindViewHolder(RowHolder holder, int position) {
			holder.name.setText(rows.get(position)[0]);
			holder.values.setText(rows.get(position)[1]);
		}

		@Override
		public int getItemCount() {
			return rows.size();
		}

		static class RowHolder extends RecyclerView.ViewHolder {
			final TextView name;
			final TextView values;

			RowHolder(View itemView, TextView name, TextView values) {
				super(itemView);
				this.name = name;
				this.values = values;
			}
		}
	}
}
