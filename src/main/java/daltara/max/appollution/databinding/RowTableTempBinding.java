/*
 * Binds a table row that holds a header cell, four date cells and four divider views, so callers
 * can set texts and dividers for each row. Both inflate overloads route to bind, which resolves
 * the four dividers first, then the date cells and the header, casts the root to TableRow and
 * builds the holder. Any absent child stops construction with an exception naming the first
 * missing resource, so every field is non-null once a binding exists.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class RowTableTempBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  /**
   * Typed as plain View, so any widget with this ID passes the lookup. The TextView fields, by
   * contrast, throw ClassCastException at their assignment in bind if their ID belongs to another
   * widget type.
   */
  @NonNull
  public final View lineDivider1;

  @NonNull
  public final View lineDivider2;

  @NonNull
  public final View lineDivider3;

  @NonNull
  public final View lineDivider4;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDate2;

  @NonNull
  public final TextView tvDate3;

  @NonNull
  public final TextView tvDate4;

  @NonNull
  public final TextView tvHeader;

  /**
   * The nine children and the root arrive here already checked, and the argument order must match
   * the call at the end of bind.
   */
  private RowTableTempBinding(@NonNull TableRow rootView, @NonNull View lineDivider1,
      @NonNull View lineDivider2, @NonNull View lineDivider3, @NonNull View lineDivider4,
      @NonNull TextView tvDate1, @NonNull TextView tvDate2, @NonNull TextView tvDate3,
      @NonNull TextView tvDate4, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.lineDivider1 = lineDivider1;
    this.lineDivider2 = lineDivider2;
    this.lineDivider3 = lineDivider3;
    this.lineDivider4 = lineDivider4;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
    this.tvDate3 = tvDate3;
    this.tvDate4 = tvDate4;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTableTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTableTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so it returns the row itself. With attachToParent
    // true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.row_table_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTableTempBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Divider IDs use underscores, line_divider_1 to line_divider_4, while their fields are
      // lineDivider1 to lineDivider4.
      id = R.id.line_divider_1;
      View lineDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider1 == null) {
        break missingId;
      }

      id = R.id.line_divider_2;
      View lineDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider2 == null) {
        break missingId;
      }

      id = R.id.line_divider_3;
      View lineDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider3 == null) {
        break missingId;
      }

      id = R.id.line_divider_4;
      View lineDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider4 == null) {
        break missingId;
      }

      // These date IDs are the same ones the Penman-named row uses. Each binding searches only
      // beneath its own root, so rows inflated side by side do not pick up each other's cells.
      id = R.id.tvDate1;
      TextView tvDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tvDate2;
      TextView tvDate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tvDate3;
      TextView tvDate3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate3 == null) {
        break missingId;
      }

      id = R.id.tvDate4;
      TextView tvDate4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate4 == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new RowTableTempBinding((TableRow) rootView, lineDivider1, lineDivider2, lineDivider3,
          lineDivider4, tvDate1, tvDate2, tvDate3, tvDate4, tvHeader);
    }
    // For example, a layout lacking line_divider_3 stops after the second divider with id at
    // R.id.line_divider_3, so no date cell or header is ever checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
