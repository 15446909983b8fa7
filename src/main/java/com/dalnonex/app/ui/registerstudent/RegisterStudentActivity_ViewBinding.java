/*
 * Fills RegisterStudentActivity's ten view fields from a root view and wires the cancel and OK
 * buttons to onBtnCancelClicked and onBtnOkClicked. The activity's ButterKnife.bind call leads
 * here. unbind later nulls those fields and detaches both listeners, and a binding can be unbound
 * only once.
 */
package com.dalnonex.app.ui.registerstudent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonex.app.R;

public class RegisterStudentActivity_ViewBinding implements Unbinder {
  private RegisterStudentActivity target;

  private View viewButtonCancel;

  private View viewButtonOk;

  @UiThread
  public RegisterStudentActivity_ViewBinding(RegisterStudentActivity target) {
    // The decor view is the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterStudentActivity_ViewBinding(final RegisterStudentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent from the layout or the view is of a different type.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.schoolLogo = Utils.findRequiredViewAsType(source, R.id.img_school_logo, "field 'schoolLogo'", ImageView.class);
    target.txSchoolName = Utils.findRequiredViewAsType(source, R.id.tx_school_name, "field 'txSchoolName'", TextView.class);
    target.studentPhoto = Utils.findRequiredViewAsType(source, R.id.student_photo, "field 'studentPhoto'", ImageView.class);
    target.txStudentName = Utils.findRequiredViewAsType(source, R.id.tx_student_name, "field 'txStudentName'", TextView.class);
    target.txStudentNik = Utils.findRequiredViewAsType(source, R.id.tx_student_nik, "field 'txStudentNik'", TextView.class);
    target.txStudentClass = Utils.findRequiredViewAsType(source, R.id.tx_student_class, "field 'txStudentClass'", TextView.class);
    target.llConfirmation = Utils.findRequiredViewAsType(source, R.id.ll_confirmation, "field 'llConfirmation'", LinearLayout.class);
    // Found as a plain View so one lookup serves both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'btnCancel' and method 'onBtnCancelClicked'");
    target.btnCancel = Utils.castView(view, R.id.button_cancel, "field 'btnCancel'", Button.class);
    viewButtonCancel = view;
    // After one click, clicks on any debounced view are ignored until a task posted to the main
    // thread runs, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ok, "field 'btnOk' and method 'onBtnOkClicked'");
    target.btnOk = Utils.castView(view, R.id.button_ok, "field 'btnOk'", Button.class);
    viewButtonOk = view;
    // The same debouncing applies to OK, so a double tap there starts one registration.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnOkClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterStudentActivity target = this.target;
    // Clearing target before the fields turns a repeated unbind into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.schoolLogo = null;
    target.txSchoolName = null;
    target.studentPhoto = null;
    target.txStudentName = null;
    target.txStudentNik = null;
    target.txStudentClass = null;
    target.llConfirmation = null;
    target.btnCancel = null;
    target.btnOk = null;

    // Listeners are removed because each anonymous listener holds the activity.
    viewButtonCancel.setOnClickListener(null);
    viewButtonCancel = null;
    viewButtonOk.setOnClickListener(null);
    viewButtonOk = null;
  }
}
