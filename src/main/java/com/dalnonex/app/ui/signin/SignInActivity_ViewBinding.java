/*
 * Butter Knife binding for SignInActivity: the constructor writes four view fields directly into
 * the activity and installs click listeners on four views, keeping those views so unbind can
 * remove the listeners and drop every reference. Create it once per layout; a second unbind
 * throws.
 */
package com.dalnonex.app.ui.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonex.app.R;

/**
 * Finds the activity's views and wires clicks to signIn, forgetPassword, register and onClick. unbind
 * reverses all of it.
 */
public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private SignInActivity target;

  /**
   * Views with listeners are held only so unbind can detach those listeners later.
   */
  private View viewButtonSignIn;

  private View viewTextForgetPassword;

  private View viewTextRegister;

  private View viewSignInButton;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Without an explicit root, lookups search the whole window through its decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the string
    // names the field in that error.
    target.mEmailTextView = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'mEmailTextView'", EditText.class);
    target.mPasswordTextView = Utils.findRequiredViewAsType(source, R.id.text_password, "field 'mPasswordTextView'", EditText.class);
    target.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'mVersionTextView'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.button_sign_in, "method 'signIn'");
    viewButtonSignIn = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has finished
    // dispatching, which damps double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_forget_password, "method 'forgetPassword'");
    viewTextForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_register, "method 'register'");
    viewTextRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_button, "method 'onClick'");
    viewSignInButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so onClick can branch on its id.
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // Guards against a second unbind, whose view fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailTextView = null;
    target.mPasswordTextView = null;
    target.mVersionTextView = null;
    target.mProgressBar = null;

    viewButtonSignIn.setOnClickListener(null);
    viewButtonSignIn = null;
    viewTextForgetPassword.setOnClickListener(null);
    viewTextForgetPassword = null;
    viewTextRegister.setOnClickListener(null);
    viewTextRegister = null;
    viewSignInButton.setOnClickListener(null);
    viewSignInButton = null;
  }
}
