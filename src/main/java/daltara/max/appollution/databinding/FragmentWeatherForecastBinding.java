/*
 * Binds the fragment_weather_forecast layout, a FrameLayout root, to sixteen text views: day1 to
 * day5, forecastDay1 to forecastDay5, and the fireRegistration and generalAlerts groups of three
 * views each. The two inflate methods end in bind, which looks the views up by id in field order
 * and throws with the first id not found. Every lookup is typed as TextView, so a view of another
 * class under one of these ids throws ClassCastException instead. References are final and set
 * once; the root is reachable only through getRoot.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class FragmentWeatherForecastBinding implements ViewBinding {

    /**
     * Kept private and returned by getRoot; no public field refers to the root in this binding.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * day1 to day5 are each found on their own; bind does not relate them to forecastDay1 to
     * forecastDay5 in any way.
     */
    @NonNull
    public final TextView day1;

    @NonNull
    public final TextView day2;

    @NonNull
    public final TextView day3;

    @NonNull
    public final TextView day4;

    @NonNull
    public final TextView day5;

    /**
     * fireRegistration, fireRegistrationContent and fireRegistrationTitle are three separate
     * views, each required, so removing any one from the layout makes bind throw.
     */
    @NonNull
    public final TextView fireRegistration;

    @NonNull
    public final TextView fireRegistrationContent;

    @NonNull
    public final TextView fireRegistrationTitle;

    @NonNull
    public final TextView forecastDay1;

    @NonNull
    public final TextView forecastDay2;

    @NonNull
    public final TextView forecastDay3;

    @NonNull
    public final TextView forecastDay4;

    @NonNull
    public final TextView forecastDay5;

    /**
     * Same three-view pattern as the fireRegistration group, checked last in bind.
     */
    @NonNull
    public final TextView generalAlerts;

    @NonNull
    public final TextView generalAlertsContent;

    @NonNull
    public final TextView generalAlertsTitle;

    /**
     * Private, with sixteen view arguments in field order; only bind calls it, once every lookup
     * has passed.
     */
    private FragmentWeatherForecastBinding(@NonNull FrameLayout rootView, @NonNull TextView day1,
            @NonNull TextView day2, @NonNull TextView day3, @NonNull TextView day4, @NonNull TextView day5,
            @NonNull TextView fireRegistration, @NonNull TextView fireRegistrationContent,
            @NonNull TextView fireRegistrationTitle, @NonNull TextView forecastDay1, @NonNull TextView forecastDay2,
            @NonNull TextView forecastDay3, @NonNull TextView forecastDay4, @NonNull TextView forecastDay5,
            @NonNull TextView generalAlerts, @NonNull TextView generalAlertsContent,
            @NonNull TextView generalAlertsTitle) {
        this.rootView = rootView;
        this.day1 = day1;
        this.day2 = day2;
        this.day3 = day3;
        this.day4 = day4;
        this.day5 = day5;
        this.fireRegistration = fireRegistration;
        this.fireRegistrationContent = fireRegistrationContent;
        this.fireRegistrationTitle = fireRegistrationTitle;
        this.forecastDay1 = forecastDay1;
        this.forecastDay2 = forecastDay2;
        this.forecastDay3 = forecastDay3;
        this.forecastDay4 = forecastDay4;
        this.forecastDay5 = forecastDay5;
        this.generalAlerts = generalAlerts;
        this.generalAlertsContent = generalAlertsContent;
        this.generalAlertsTitle = generalAlertsTitle;
    }

    /**
     * Returns the FrameLayout root that bind received and cast to that type.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attaching; the caller adds the returned root where it is
     * needed.
     */
    @NonNull
    public static FragmentWeatherForecastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWeatherForecastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this layout's root rather than the
        // parent, which bind needs.
        View root = inflater.inflate(R.layout.fragment_weather_forecast, parent, false);
        // Attaching needs a non-null parent; otherwise addView throws NullPointerException before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWeatherForecastBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Lookups run in field order, so if both day_3 and general_alerts are missing, id still
        // holds day_3 at the break and only that one is reported.
        missingId: {
            // Resource ids use underscores, e.g. day_1, while the fields drop them, e.g. day1;
            // renaming an id in the layout requires changing it here too.
            id = R.id.day_1;
            TextView day1 = ViewBindings.findChildViewById(rootView, id);
            if (day1 == null) {
                break missingId;
            }

            id = R.id.day_2;
            TextView day2 = ViewBindings.findChildViewById(rootView, id);
            if (day2 == null) {
                break missingId;
            }

            id = R.id.day_3;
            TextView day3 = ViewBindings.findChildViewById(rootView, id);
            if (day3 == null) {
                break missingId;
            }

            id = R.id.day_4;
            TextView day4 = ViewBindings.findChildViewById(rootView, id);
            if (day4 == null) {
                break missingId;
            }

            id = R.id.day_5;
            TextView day5 = ViewBindings.findChildViewById(rootView, id);
            if (day5 == null) {
                break missingId;
            }

            id = R.id.fire_registration;
            TextView fireRegistration = ViewBindings.findChildViewById(rootView, id);
            if (fireRegistration == null) {
                break missingId;
            }

            id = R.id.fire_registration_content;
            TextView fireRegistrationContent = ViewBindings.findChildViewById(rootView, id);
            if (fireRegistrationContent == null) {
                break missingId;
            }

            id = R.id.fire_registration_title;
            TextView fireRegistrationTitle = ViewBindings.findChildViewById(rootView, id);
            if (fireRegistrationTitle == null) {
                break missingId;
            }

            // A missing forecast_day_1 is reported only if all eight earlier lookups succeeded.
            id = R.id.forecast_day_1;
            TextView forecastDay1 = ViewBindings.findChildViewById(rootView, id);
            if (forecastDay1 == null) {
                break missingId;
            }

            id = R.id.forecast_day_2;
            TextView forecastDay2 = ViewBindings.findChildViewById(rootView, id);
            if (forecastDay2 == null) {
                break missingId;
            }

            id = R.id.forecast_day_3;
            TextView forecastDay3 = ViewBindings.findChildViewById(rootView, id);
            if (forecastDay3 == null) {
                break missingId;
            }

            id = R.id.forecast_day_4;
            TextView forecastDay4 = ViewBindings.findChildViewById(rootView, id);
            if (forecastDay4 == null) {
                break missingId;
            }

            id = R.id.forecast_day_5;
            TextView forecastDay5 = ViewBindings.findChildViewById(rootView, id);
            if (forecastDay5 == null) {
                break missingId;
            }

            id = R.id.general_alerts;
            TextView generalAlerts = ViewBindings.findChildViewById(rootView, id);
            if (generalAlerts == null) {
                break missingId;
            }

            id = R.id.general_alerts_content;
            TextView generalAlertsContent = ViewBindings.findChildViewById(rootView, id);
            if (generalAlertsContent == null) {
                break missingId;
            }

            id = R.id.general_alerts_title;
            TextView generalAlertsTitle = ViewBindings.findChildViewById(rootView, id);
            if (generalAlertsTitle == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only here, after all sixteen lookups; another root
            // type throws ClassCastException at this point.
            return new FragmentWeatherForecastBinding((FrameLayout) rootView, day1, day2, day3, day4, day5,
                    fireRegistration, fireRegistrationContent, fireRegistrationTitle, forecastDay1, forecastDay2,
                    forecastDay3, forecastDay4, forecastDay5, generalAlerts, generalAlertsContent, generalAlertsTitle);
        }
        // The resource name, such as daltara.max.appollution:id/day_3, makes the message name the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
