/*
 * Gives typed access to the views of the fragment_station_dashboard_floods layout. Calling inflate
 * builds that layout, optionally attaches it to a parent, and passes its root to bind; a tree that
 * already exists can go to bind directly. bind looks up each required child by id in field order
 * and, once all are found, passes them to the private constructor. The first missing view ends the
 * process with a NullPointerException naming its id. The root must be a RelativeLayout, since bind
 * casts it.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

/**
 * Each instance refers only to the tree given to bind, and every field is final, so a re-inflated
 * layout needs a new binding.
 */
public final class FragmentStationDashboardFloodsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btNameTahInf;

  /**
   * The GridView, the ListView and the ProgressBar are bound as found; this class sets no adapter,
   * no progress and no visibility on them.
   */
  @NonNull
  public final GridView gvMonitors;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayoutTarih;

  @NonNull
  public final LinearLayout llStationInfoDetails;

  @NonNull
  public final ListView lvCharts;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Several TextViews share one type, so their positions in the constructor call are what keep
   * each field pointing at the right view.
   */
  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvStationOwner;

  @NonNull
  public final TextView tvStationRegion;

  @NonNull
  public final TextView tvTahanaName;

  @NonNull
  public final TextView tvTire;

  @NonNull
  public final TextView tvToDateTime;

  /**
   * Private, so only bind creates instances, and only after all thirteen lookups succeeded.
   * Because six parameters are TextViews, swapping two arguments in bind's call would compile and
   * silently misassign fields.
   */
  private FragmentStationDashboardFloodsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btNameTahInf, @NonNull GridView gvMonitors, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayoutTarih, @NonNull LinearLayout llStationInfoDetails,
      @NonNull ListView lvCharts, @NonNull ProgressBar progressBar, @NonNull TextView tvDateTime,
      @NonNull TextView tvStationOwner, @NonNull TextView tvStationRegion,
      @NonNull TextView tvTahanaName, @NonNull TextView tvTire, @NonNull TextView tvToDateTime) {
    this.rootView = rootView;
    this.btNameTahInf = btNameTahInf;
    this.gvMonitors = gvMonitors;
    this.linearLayout = linearLayout;
    this.linearLayoutTarih = linearLayoutTarih;
    this.llStationInfoDetails = llStationInfoDetails;
    this.lvCharts = lvCharts;
    this.progressBar = progressBar;
    this.tvDateTime = tvDateTime;
    this.tvStationOwner = tvStationOwner;
    this.tvStationRegion = tvStationRegion;
    this.tvTahanaName = tvTahanaName;
    this.tvTire = tvTire;
    this.tvToDateTime = tvToDateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout attributes from the XML are not turned into layout
   * params, and the result is detached.
   */
  @NonNull
  public static FragmentStationDashboardFloodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStationDashboardFloodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that parent only supplies matching layout params; attaching is
    // done with addView just below.
    View root = inflater.inflate(R.layout.fragment_station_dashboard_floods, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The view is added before bind, so
      // a failed bind still leaves it in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id the exception names when several views are missing; for
   * example, if both gvMonitors and tvTire were absent, gvMonitors would be reported. A view with
   * the right id but the wrong type throws ClassCastException on assignment instead.
   */
  @NonNull
  public static FragmentStationDashboardFloodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each break leaves this block with id still holding the lookup that failed, skipping the
    // return.
    missingId: {
      // id is set before every lookup so the error code after the block can name the view that was
      // not found.
      id = R.id.btNameTahInf;
      Button btNameTahInf = ViewBindings.findChildViewById(rootView, id);
      if (btNameTahInf == null) {
        break missingId;
      }

      id = R.id.gvMonitors;
      GridView gvMonitors = ViewBindings.findChildViewById(rootView, id);
      if (gvMonitors == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayoutTarih;
      LinearLayout linearLayoutTarih = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTarih == null) {
        break missingId;
      }

      id = R.id.llStationInfoDetails;
      LinearLayout llStationInfoDetails = ViewBindings.findChildViewById(rootView, id);
      if (llStationInfoDetails == null) {
        break missingId;
      }

      id = R.id.lvCharts;
      ListView lvCharts = ViewBindings.findChildViewById(rootView, id);
      if (lvCharts == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvStationOwner;
      TextView tvStationOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvStationOwner == null) {
        break missingId;
      }

      id = R.id.tvStationRegion;
      TextView tvStationRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvStationRegion == null) {
        break missingId;
      }

      id = R.id.tvTahanaName;
      TextView tvTahanaName = ViewBindings.findChildViewById(rootView, id);
      if (tvTahanaName == null) {
        break missingId;
      }

      id = R.id.tvTire;
      TextView tvTire = ViewBindings.findChildViewById(rootView, id);
      if (tvTire == null) {
        break missingId;
      }

      id = R.id.tvToDateTime;
      TextView tvToDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvToDateTime == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a non-RelativeLayout root fails here
      // with ClassCastException, not the missing-view error.
      return new FragmentStationDashboardFloodsBinding((RelativeLayout) rootView, btNameTahInf,
          gvMonitors, linearLayout, linearLayoutTarih, llStationInfoDetails, lvCharts, progressBar,
          tvDateTime, tvStationOwner, tvStationRegion, tvTahanaName, tvTire, tvToDateTime);
    }
    // getResourceName turns the numeric id into a package:type/entry name, for example
    // daltara.max.appollution:id/tvTire, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
