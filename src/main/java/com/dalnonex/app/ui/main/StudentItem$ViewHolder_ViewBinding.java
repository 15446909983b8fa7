/*
 * Wires a StudentItem.ViewHolder to its row layout: the constructor fills each view field from the
 * source view by id, and unbind() empties them again. The quoted names only label the error raised
 * when a required view is missing or has the wrong type.
 */
package com.dalnonex.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnonex.app.R;

public class StudentItem$ViewHolder_ViewBinding implements Unbinder {
  private StudentItem.ViewHolder target;

  @UiThread
  public StudentItem$ViewHolder_ViewBinding(StudentItem.ViewHolder target, View source) {
    this.target = target;

    target.studentPhoto = Utils.findRequiredViewAsType(source, R.id.student_photo, "field 'studentPhoto'", ImageView.class);
    target.txSchoolName = Utils.findRequiredViewAsType(source, R.id.tx_school_name, "field 'txSchoolName'", TextView.class);
    target.txStudentName = Utils.findRequiredViewAsType(source, R.id.tx_student_name, "field 'txStudentName'", TextView.class);
    target.txStudentNik = Utils.findRequiredViewAsType(source, R.id.tx_student_nik, "field 'txStudentNik'", TextView.class);
    target.txStudentClassName = Utils.findRequiredViewAsType(source, R.id.tx_student_class, "field 'txStudentClassName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentItem.ViewHolder target = this.target;
    // A second unbind() fails here, because the first one dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studentPhoto = null;
    target.txSchoolName = null;
    target.txStudentName = null;
    target.txStudentNik = null;
    target.txStudentClassName = null;
  }
}
