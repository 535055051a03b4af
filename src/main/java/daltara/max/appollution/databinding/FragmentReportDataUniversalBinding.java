/*
 * Binds the fragment_report_data_universal layout, a RelativeLayout holding date navigation
 * buttons, report title, units and date texts, a search box, a list view, a RecyclerView and a
 * content frame. Callers inflate through one of the two inflate overloads or hand an existing tree
 * to bind. bind resolves all ten children by id, one after another. The first id that yields
 * nothing ends the search with a NullPointerException naming that id. Because every field is
 * required, a layout variant that drops any of these views cannot be bound at all.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class FragmentReportDataUniversalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btMonitoringDataNextDate;

  @NonNull
  public final Button btMonitoringDataPrevDate;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ListView defaultListView;

  @NonNull
  public final LinearLayout linearLayout7;

  /**
   * This is the platform android.widget.SearchView, not the appcompat one used by the meteo list
   * binding, so listener and query APIs differ between the two screens.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView tableListView;

  @NonNull
  public final TextView tvMonitoringDataBigReportName;

  @NonNull
  public final TextView tvMonitoringDataBigUnits;

  @NonNull
  public final TextView tvMonitoringDataDateText;

  private FragmentReportDataUniversalBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btMonitoringDataNextDate, @NonNull Button btMonitoringDataPrevDate,
      @NonNull FrameLayout contentContainer, @NonNull ListView defaultListView,
      @NonNull LinearLayout linearLayout7, @NonNull SearchView searchView,
      @NonNull RecyclerView tableListView, @NonNull TextView tvMonitoringDataBigReportName,
      @NonNull TextView tvMonitoringDataBigUnits, @NonNull TextView tvMonitoringDataDateText) {
    this.rootView = rootView;
    this.btMonitoringDataNextDate = btMonitoringDataNextDate;
    this.btMonitoringDataPrevDate = btMonitoringDataPrevDate;
    this.contentContainer = contentContainer;
    this.defaultListView = defaultListView;
    this.linearLayout7 = linearLayout7;
    this.searchView = searchView;
    this.tableListView = tableListView;
    this.tvMonitoringDataBigReportName = tvMonitoringDataBigReportName;
    this.tvMonitoringDataBigUnits = tvMonitoringDataBigUnits;
    this.tvMonitoringDataDateText = tvMonitoringDataDateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportDataUniversalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportDataUniversalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the root take layout parameters sized for that parent
    // without being added yet; addView below does the attaching, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_report_data_universal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the shared id variable always holds the id most recently
   * tried, which is what the error below reports.
   */
  @NonNull
  public static FragmentReportDataUniversalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btMonitoringDataNextDate;
      Button btMonitoringDataNextDate = ViewBindings.findChildViewById(rootView, id);
      if (btMonitoringDataNextDate == null) {
        break missingId;
      }

      id = R.id.btMonitoringDataPrevDate;
      Button btMonitoringDataPrevDate = ViewBindings.findChildViewById(rootView, id);
      if (btMonitoringDataPrevDate == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.defaultListView;
      ListView defaultListView = ViewBindings.findChildViewById(rootView, id);
      if (defaultListView == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The RecyclerView comes from androidx.recyclerview, so the layout must declare that class
      // under this id; findChildViewById's generic result throws ClassCastException on assignment
      // if a view of another type carries the id.
      id = R.id.tableListView;
      RecyclerView tableListView = ViewBindings.findChildViewById(rootView, id);
      if (tableListView == null) {
        break missingId;
      }

      id = R.id.tvMonitoringDataBigReportName;
      TextView tvMonitoringDataBigReportName = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitoringDataBigReportName == null) {
        break missingId;
      }

      id = R.id.tvMonitoringDataBigUnits;
      TextView tvMonitoringDataBigUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitoringDataBigUnits == null) {
        break missingId;
      }

      id = R.id.tvMonitoringDataDateText;
      TextView tvMonitoringDataDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitoringDataDateText == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires a RelativeLayout root.
      return new FragmentReportDataUniversalBinding((RelativeLayout) rootView,
          btMonitoringDataNextDate, btMonitoringDataPrevDate, contentContainer, defaultListView,
          linearLayout7, searchView, tableListView, tvMonitoringDataBigReportName,
          tvMonitoringDataBigUnits, tvMonitoringDataDateText);
    }
    // getResourceName returns the full package:type/entry form, so if the searchView lookup fails
    // the message ends with something like package:id/searchView rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
