/*
 * Connects the layout's views to the activity's fields and routes the submit button to
 * onViewClicked; unbind undoes all of it. The one-argument constructor searches from the window's
 * decor view. The findRequired helpers throw if an id is missing or has the wrong type, naming the
 * field in the message.
 */
package com.dalnonex.app.ui.forgetpassword;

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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View viewButtonSubmit;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'textEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'onViewClicked'");
    target.buttonSubmit = Utils.castView(view, R.id.button_submit, "field 'buttonSubmit'", Button.class);
    viewButtonSubmit = view;
    // The debouncing listener ignores further clicks that arrive before the current one has been
    // handled, so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Target is cleared below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textEmail = null;
    target.buttonSubmit = null;
    target.progress = null;

    // Clearing the listener stops the button from holding the activity after unbinding.
    viewButtonSubmit.setOnClickListener(null);
    viewButtonSubmit = null;
  }
}
