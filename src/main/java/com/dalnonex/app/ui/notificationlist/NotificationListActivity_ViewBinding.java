/*
 * Connects NotificationListActivity to its layout. Six fields get their views by id, and three
 * buttons get click listeners that call the activity's @OnClick methods. The button views are kept
 * in fields only so unbind can remove those listeners. The one-argument form searches from the
 * window's decor view, so it must run after setContentView, as onCreate does.
 */
package com.dalnonex.app.ui.notificationlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonex.app.R;

public class NotificationListActivity_ViewBinding implements Unbinder {
  private NotificationListActivity target;

  /**
   * These button fields exist only so unbind can detach the listeners; the activity keeps no
   * reference to the buttons.
   */
  private View viewBtnAttendanceSummary;

  private View viewBtnReqAbsent;

  private View viewBtnStudentDetail;

  @UiThread
  public NotificationListActivity_ViewBinding(NotificationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationListActivity_ViewBinding(final NotificationListActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws an exception that names the field, instead
    // of leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.textNamaSiswa = Utils.findRequiredViewAsType(source, R.id.text_nama_siswa, "field 'textNamaSiswa'", TextView.class);
    target.textNamaKelas = Utils.findRequiredViewAsType(source, R.id.text_nama_kelas, "field 'textNamaKelas'", TextView.class);
    target.textPeriode = Utils.findRequiredViewAsType(source, R.id.text_periode, "field 'textPeriode'", TextView.class);
    // Here the error text names the handler method, because the button has no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_student_detail, "method 'onBtnStudentDetailPressed'");
    viewBtnStudentDetail = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnStudentDetailPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_attendance_summary, "method 'onBtnAttendanceSummaryPressed'");
    viewBtnAttendanceSummary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnAttendanceSummaryPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_req_absent, "method 'onBtnReqAbsentPressed'");
    viewBtnReqAbsent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnReqAbsentPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationListActivity target = this.target;
    // target is nulled just below, so a second unbind fails here, making unbinding happen only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.progress = null;
    target.textNamaSiswa = null;
    target.textNamaKelas = null;
    target.textPeriode = null;

    // The listeners capture target, so removing them stops the buttons from keeping the activity
    // reachable after unbind.
    viewBtnStudentDetail.setOnClickListener(null);
    viewBtnStudentDetail = null;
    viewBtnAttendanceSummary.setOnClickListener(null);
    viewBtnAttendanceSummary = null;
    viewBtnReqAbsent.setOnClickListener(null);
    viewBtnReqAbsent = null;
  }
}
