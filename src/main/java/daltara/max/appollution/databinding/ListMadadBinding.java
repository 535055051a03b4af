/*
 * Wraps the list_madad layout, a RelativeLayout holding three text views, in an object with one
 * final field per view. Inflating goes through bind, which checks the views one by one and fails
 * on the first absent one, so a returned binding always has all three.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class ListMadadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvMadadDesc;

  @NonNull
  public final TextView tvMadadId;

  @NonNull
  public final TextView tvMadadName;

  private ListMadadBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvMadadDesc,
      @NonNull TextView tvMadadId, @NonNull TextView tvMadadName) {
    this.rootView = rootView;
    this.tvMadadDesc = tvMadadDesc;
    this.tvMadadId = tvMadadId;
    this.tvMadadName = tvMadadName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that bind received, so adding it to a container shows the bound
    // views.
    return rootView;
  }

  @NonNull
  public static ListMadadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMadadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching. The parent sets the root's layout params,
    // while the root itself is returned for bind. Attaching, if asked, follows, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.list_madad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMadadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run tvMadadDesc, tvMadadId, tvMadadName; the first null jumps past the return to
    // the error lines.
    missingId: {
      id = R.id.tvMadadDesc;
      TextView tvMadadDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMadadDesc == null) {
        break missingId;
      }

      id = R.id.tvMadadId;
      TextView tvMadadId = ViewBindings.findChildViewById(rootView, id);
      if (tvMadadId == null) {
        break missingId;
      }

      id = R.id.tvMadadName;
      TextView tvMadadName = ViewBindings.findChildViewById(rootView, id);
      if (tvMadadName == null) {
        break missingId;
      }

      return new ListMadadBinding((RelativeLayout) rootView, tvMadadDesc, tvMadadId, tvMadadName);
    }
    // Resolves the ID left by the failed lookup to its full resource name, for example tvMadadId's
    // when only tvMadadDesc was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
