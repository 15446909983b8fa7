/*
 * Connects the seven view fields of StudentDetailActivity to the views with matching ids, and
 * clears them again. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any given root. unbind may run once, after which every field is null
 * again.
 */
package com.dalnonex.app.ui.studentdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnonex.app.R;

public class StudentDetailActivity_ViewBinding implements Unbinder {
  private StudentDetailActivity target;

  @UiThread
  public StudentDetailActivity_ViewBinding(StudentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentDetailActivity_ViewBinding(StudentDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // field name goes into that error message.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.schoolLogo = Utils.findRequiredViewAsType(source, R.id.img_school_logo, "field 'schoolLogo'", ImageView.class);
    target.txSchoolName = Utils.findRequiredViewAsType(source, R.id.tx_school_name, "field 'txSchoolName'", TextView.class);
    target.studentPhoto = Utils.findRequiredViewAsType(source, R.id.student_photo, "field 'studentPhoto'", ImageView.class);
    target.txStudentName = Utils.findRequiredViewAsType(source, R.id.tx_student_name, "field 'txStudentName'", TextView.class);
    target.txStudentNik = Utils.findRequiredViewAsType(source, R.id.tx_student_nik, "field 'txStudentNik'", TextView.class);
    target.txStudentClass = Utils.findRequiredViewAsType(source, R.id.tx_student_class, "field 'txStudentClass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the activity.
    this.target = null;

    target.progress = null;
    target.schoolLogo = null;
    target.txSchoolName = null;
    target.studentPhoto = null;
    target.txStudentName = null;
    target.txStudentNik = null;
    target.txStudentClass = null;
  }
}
