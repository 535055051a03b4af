/*
 * Binds the views of the login layout to typed final fields, so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated root straight to bind. bind looks up each
 * required child by id and, only when all are found, builds the instance through the private
 * constructor. If any is absent it throws, naming the first missing id, so a constructed binding
 * never holds a null view.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import daltara.max.appollution.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Same object as loginFragment: bind passes the cast root for both, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputLayout etPasswordLayout;

  @NonNull
  public final TextInputEditText etUserName;

  @NonNull
  public final TextInputLayout etUserNameLayout;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final ConstraintLayout loginForm;

  @NonNull
  public final TextView loginFormErrorMsg;

  @NonNull
  public final ConstraintLayout loginFragment;

  @NonNull
  public final CheckBox loginRememberMe;

  @NonNull
  public final TextView tvLoginTitle;

  /**
   * Only bind calls this, and only after every argument has passed its null check, which is what
   * lets the fields be final and non-null.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSignIn,
      @NonNull TextInputEditText etPassword, @NonNull TextInputLayout etPasswordLayout,
      @NonNull TextInputEditText etUserName, @NonNull TextInputLayout etUserNameLayout,
      @NonNull ImageView ivAppLogo, @NonNull LinearLayout linearLayout9,
      @NonNull ConstraintLayout loginForm, @NonNull TextView loginFormErrorMsg,
      @NonNull ConstraintLayout loginFragment, @NonNull CheckBox loginRememberMe,
      @NonNull TextView tvLoginTitle) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.etPassword = etPassword;
    this.etPasswordLayout = etPasswordLayout;
    this.etUserName = etUserName;
    this.etUserNameLayout = etUserNameLayout;
    this.ivAppLogo = ivAppLogo;
    this.linearLayout9 = linearLayout9;
    this.loginForm = loginForm;
    this.loginFormErrorMsg = loginFormErrorMsg;
    this.loginFragment = loginFragment;
    this.loginRememberMe = loginRememberMe;
    this.tvLoginTitle = tvLoginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout parameters declared on the layout's root are not resolved against
   * any container; use the three-argument form when a parent is at hand.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, even when attaching: with true here, inflate would
    // return the parent instead of the layout root, and bind would search the wrong view. A given
    // parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // id always holds the last id tried, so after a break it names the view that was missing.
    // Lookups run in field order, so only the first absent view is reported.
    missingId: {
      id = R.id.btn_SignIn;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPasswordLayout;
      TextInputLayout etPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordLayout == null) {
        break missingId;
      }

      id = R.id.etUserName;
      TextInputEditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.etUserNameLayout;
      TextInputLayout etUserNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (etUserNameLayout == null) {
        break missingId;
      }

      id = R.id.ivAppLogo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.login_form;
      ConstraintLayout loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.login_form_error_msg;
      TextView loginFormErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (loginFormErrorMsg == null) {
        break missingId;
      }

      // The root itself serves as the fragment container, so no lookup is made. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout loginFragment = (ConstraintLayout) rootView;

      id = R.id.login_remember_me;
      CheckBox loginRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (loginRememberMe == null) {
        break missingId;
      }

      id = R.id.tvLoginTitle;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      return new FragmentLoginBinding((ConstraintLayout) rootView, btnSignIn, etPassword,
          etPasswordLayout, etUserName, etUserNameLayout, ivAppLogo, linearLayout9, loginForm,
          loginFormErrorMsg, loginFragment, loginRememberMe, tvLoginTitle);
    }
    // For example, if the checkbox is absent, id still holds R.id.login_remember_me and the
    // message ends with its resource name, id/login_remember_me.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
