/*
 * Looks up each of RegisterActivity's bound views under a root view, writes them into its fields,
 * and routes the submit and cancel buttons' clicks to its handler methods. unbind reverses this by
 * nulling the fields and removing the listeners, and it may run only once per binding. The two
 * button views are kept in fields only so unbind can still reach them after the activity's fields
 * are cleared.
 */
package com.dalnonex.app.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonex.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewButtonSubmit;

  private View viewButtonCancel;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run or the
    // lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'textEmail'", EditText.class);
    target.textPassword = Utils.findRequiredViewAsType(source, R.id.text_password, "field 'textPassword'", EditText.class);
    target.textPasswordRetype = Utils.findRequiredViewAsType(source, R.id.text_password_retype, "field 'textPasswordRetype'", EditText.class);
    target.textNoHp = Utils.findRequiredViewAsType(source, R.id.text_no_hp, "field 'textNoHp'", EditText.class);
    target.textCompany = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'textCompany'", EditText.class);
    // Found once as a plain View because the same view both fills the field and gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'onButtonSubmitClicked'");
    target.buttonSubmit = Utils.castView(view, R.id.button_submit, "field 'buttonSubmit'", Button.class);
    viewButtonSubmit = view;
    // After one click, the debouncing listener ignores further clicks on any debounced view until
    // a task it posts to the main thread has run, so a quick double tap on submit calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'buttonCancel' and method 'onButtonCancelClicked'");
    target.buttonCancel = Utils.castView(view, R.id.button_cancel, "field 'buttonCancel'", Button.class);
    viewButtonCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCancelClicked();
      }
    });
    target.textNama = Utils.findRequiredViewAsType(source, R.id.text_nama, "field 'textNama'", EditText.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textEmail = null;
    target.textPassword = null;
    target.textPasswordRetype = null;
    target.textNoHp = null;
    target.textCompany = null;
    target.buttonSubmit = null;
    target.buttonCancel = null;
    target.textNama = null;
    target.mProgressBar = null;

    // Removing the listeners drops the references the anonymous listeners hold back to the
    // activity.
    viewButtonSubmit.setOnClickListener(null);
    viewButtonSubmit = null;
    viewButtonCancel.setOnClickListener(null);
    viewButtonCancel = null;
  }
}
