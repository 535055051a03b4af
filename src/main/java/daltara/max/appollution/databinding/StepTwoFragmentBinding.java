/*
 * Wraps the inflated step_two_fragment layout, whose root is a FrameLayout, and exposes
 * twenty-four of its child views as final fields. These are nine buttons, four EditText and two
 * AutoCompleteTextView fields, three AppCompatSpinner views, a CheckBox, a RadioGroup, two
 * MaterialRadioButton views and two text views. Instances come only from bind, or from the inflate
 * overloads that inflate the layout and then delegate to bind. bind looks up all twenty-four IDs
 * in a fixed order and builds the binding only when every one resolves, so each field is non-null
 * for the life of the object. A missing ID ends binding with an exception naming that ID.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import daltara.max.appollution.R;

public final class StepTwoFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView addressSmell;

  @NonNull
  public final Button beggingSmell;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button buttonStepOne;

  @NonNull
  public final CheckBox cbNotRelevant;

  @NonNull
  public final EditText characterSmellDetails;

  @NonNull
  public final AppCompatSpinner characterSmellSpinner;

  @NonNull
  public final AutoCompleteTextView citySmell;

  @NonNull
  public final EditText healthImpactDetails;

  @NonNull
  public final AppCompatSpinner healthImpactSpinner;

  @NonNull
  public final EditText houseNumberSmell;

  @NonNull
  public final MaterialRadioButton rbFillAddress;

  @NonNull
  public final MaterialRadioButton rbMyLocation;

  /**
   * rgLocation and the two MaterialRadioButton fields are separate lookups. This class does not
   * check how they are nested, and it keeps no selection state of its own.
   */
  @NonNull
  public final RadioGroup rgLocation;

  @NonNull
  public final AppCompatSpinner strengthOfSmellSpinner;

  @NonNull
  public final TextView textView;

  @NonNull
  public final EditText tvFloorSmell;

  @NonNull
  public final TextView tvHealthImpact;

  /**
   * The parameter order must match the argument list in bind exactly. Several parameters share a
   * type (nine Buttons, four EditTexts), so a reordering would still compile while wiring the
   * wrong views to the fields.
   */
  private StepTwoFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView addressSmell, @NonNull Button beggingSmell,
      @NonNull Button btnBack, @NonNull Button btnSend, @NonNull Button button1,
      @NonNull Button button2, @NonNull Button button3, @NonNull Button button5,
      @NonNull Button button6, @NonNull Button buttonStepOne, @NonNull CheckBox cbNotRelevant,
      @NonNull EditText characterSmellDetails,
      @NonNull AppCompatSpinner characterSmellSpinner,
      @NonNull AutoCompleteTextView citySmell, @NonNull EditText healthImpactDetails,
      @NonNull AppCompatSpinner healthImpactSpinner, @NonNull EditText houseNumberSmell,
      @NonNull MaterialRadioButton rbFillAddress,
      @NonNull MaterialRadioButton rbMyLocation, @NonNull RadioGroup rgLocation,
      @NonNull AppCompatSpinner strengthOfSmellSpinner, @NonNull TextView textView,
      @NonNull EditText tvFloorSmell, @NonNull TextView tvHealthImpact) {
    this.rootView = rootView;
    this.addressSmell = addressSmell;
    this.beggingSmell = beggingSmell;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button5 = button5;
    this.button6 = button6;
    this.buttonStepOne = buttonStepOne;
    this.cbNotRelevant = cbNotRelevant;
    this.characterSmellDetails = characterSmellDetails;
    this.characterSmellSpinner = characterSmellSpinner;
    this.citySmell = citySmell;
    this.healthImpactDetails = healthImpactDetails;
    this.healthImpactSpinner = healthImpactSpinner;
    this.houseNumberSmell = houseNumberSmell;
    this.rbFillAddress = rbFillAddress;
    this.rbMyLocation = rbMyLocation;
    this.rgLocation = rgLocation;
    this.strengthOfSmellSpinner = strengthOfSmellSpinner;
    this.textView = textView;
    this.tvFloorSmell = tvFloorSmell;
    this.tvHealthImpact = tvHealthImpact;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root of the bound tree; each field refers to a view found beneath
    // it.
    return rootView;
  }

  @NonNull
  public static StepTwoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepTwoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params can be generated for the root. Attach is always false
    // here so the inflater returns the root itself, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.step_two_fragment, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepTwoFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing ID. For
    // example, if city_smell and tv_floor_smell are both absent, city_smell is checked earlier and
    // is the one reported.
    missingId: {
      id = R.id.address_smell;
      // findChildViewById returns null when the ID is not found, which drives the break below. Its
      // generic result is cast to AutoCompleteTextView at this assignment, so a view with this ID
      // but another class fails with ClassCastException, not the missing-view message.
      AutoCompleteTextView addressSmell = ViewBindings.findChildViewById(rootView, id);
      if (addressSmell == null) {
        break missingId;
      }

      id = R.id.beggingSmell;
      Button beggingSmell = ViewBindings.findChildViewById(rootView, id);
      if (beggingSmell == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button5;
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.buttonStepOne;
      Button buttonStepOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonStepOne == null) {
        break missingId;
      }

      id = R.id.cb_not_relevant;
      CheckBox cbNotRelevant = ViewBindings.findChildViewById(rootView, id);
      if (cbNotRelevant == null) {
        break missingId;
      }

      id = R.id.character_smell_details;
      EditText characterSmellDetails = ViewBindings.findChildViewById(rootView, id);
      if (characterSmellDetails == null) {
        break missingId;
      }

      id = R.id.character_smell_spinner;
      AppCompatSpinner characterSmellSpinner = ViewBindings.findChildViewById(rootView, id);
      if (characterSmellSpinner == null) {
        break missingId;
      }

      id = R.id.city_smell;
      AutoCompleteTextView citySmell = ViewBindings.findChildViewById(rootView, id);
      if (citySmell == null) {
        break missingId;
      }

      id = R.id.health_impact_details;
      EditText healthImpactDetails = ViewBindings.findChildViewById(rootView, id);
      if (healthImpactDetails == null) {
        break missingId;
      }

      id = R.id.health_impact_spinner;
      AppCompatSpinner healthImpactSpinner = ViewBindings.findChildViewById(rootView, id);
      if (healthImpactSpinner == null) {
        break missingId;
      }

      id = R.id.house_number_smell;
      EditText houseNumberSmell = ViewBindings.findChildViewById(rootView, id);
      if (houseNumberSmell == null) {
        break missingId;
      }

      id = R.id.rb_fill_address;
      MaterialRadioButton rbFillAddress = ViewBindings.findChildViewById(rootView, id);
      if (rbFillAddress == null) {
        break missingId;
      }

      id = R.id.rb_my_location;
      MaterialRadioButton rbMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (rbMyLocation == null) {
        break missingId;
      }

      id = R.id.rg_location;
      RadioGroup rgLocation = ViewBindings.findChildViewById(rootView, id);
      if (rgLocation == null) {
        break missingId;
      }

      id = R.id.strength_of_smell_spinner;
      AppCompatSpinner strengthOfSmellSpinner = ViewBindings.findChildViewById(rootView, id);
      if (strengthOfSmellSpinner == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_floor_smell;
      EditText tvFloorSmell = ViewBindings.findChildViewById(rootView, id);
      if (tvFloorSmell == null) {
        break missingId;
      }

      id = R.id.tv_health_impact;
      TextView tvHealthImpact = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthImpact == null) {
        break missingId;
      }

      // Constructed only once all twenty-four views are found. The root cast to FrameLayout comes
      // last, so a wrong root type surfaces as ClassCastException only after every child lookup
      // has passed.
      return new StepTwoFragmentBinding((FrameLayout) rootView, addressSmell, beggingSmell, btnBack,
          btnSend, button1, button2, button3, button5, button6, buttonStepOne, cbNotRelevant,
          characterSmellDetails, characterSmellSpinner, citySmell, healthImpactDetails,
          healthImpactSpinner, houseNumberSmell, rbFillAddress, rbMyLocation, rgLocation,
          strengthOfSmellSpinner, textView, tvFloorSmell, tvHealthImpact);
    }
    // Reachable only via a break. getResourceName maps the stored int to a package:type/entry
    // string, which is appended to the fixed prefix. The exception type is NullPointerException,
    // so a caller catching that type also catches a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
