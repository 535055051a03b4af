/*
 * Gives typed access to the button and three text views of the list_item_search_list layout under
 * a LinearLayout root. Callers either inflate the layout, optionally attaching it to a parent, or
 * call bind on a view inflated elsewhere. Both paths end in bind, which resolves each child by ID
 * and builds the binding only when all four are present. A missing child ends in an exception
 * carrying that child's resource name.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class ListItemSearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSearchIndImg;

  @NonNull
  public final TextView tvSearchIndNum;

  @NonNull
  public final TextView tvSearchStId;

  @NonNull
  public final TextView tvSearchStName;

  /**
   * Only bind calls this, after every lookup has returned non-null, so the NonNull fields hold.
   */
  private ListItemSearchListBinding(@NonNull LinearLayout rootView, @NonNull Button btSearchIndImg,
      @NonNull TextView tvSearchIndNum, @NonNull TextView tvSearchStId,
      @NonNull TextView tvSearchStName) {
    this.rootView = rootView;
    this.btSearchIndImg = btSearchIndImg;
    this.tvSearchIndNum = tvSearchIndNum;
    this.tvSearchStId = tvSearchStId;
    this.tvSearchStName = tvSearchStName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root for bind; attaching follows only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that came back
      // null.
      id = R.id.btSearchIndImg;
      Button btSearchIndImg = ViewBindings.findChildViewById(rootView, id);
      if (btSearchIndImg == null) {
        break missingId;
      }

      id = R.id.tvSearchIndNum;
      TextView tvSearchIndNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchIndNum == null) {
        break missingId;
      }

      id = R.id.tvSearchStId;
      TextView tvSearchStId = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchStId == null) {
        break missingId;
      }

      id = R.id.tvSearchStName;
      TextView tvSearchStName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchStName == null) {
        break missingId;
      }

      return new ListItemSearchListBinding((LinearLayout) rootView, btSearchIndImg, tvSearchIndNum,
          tvSearchStId, tvSearchStName);
    }
    // Example: if btSearchIndImg is present but tvSearchIndNum is not, the second lookup breaks
    // out and the message names tvSearchIndNum; later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
