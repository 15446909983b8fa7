/*
 * ButterKnife's binding for AbsentListActivity: it looks up the six annotated views in the
 * activity's window and writes them into its fields. It also wires the add button to
 * onViewClicked. unbind nulls those fields and the click listener, and it can run only once per
 * binding.
 */
package com.dalnonex.app.ui.absentlist;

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

public class AbsentListActivity_ViewBinding implements Unbinder {
  private AbsentListActivity target;

  private View buttonAddAbsentRequest;

  @UiThread
  public AbsentListActivity_ViewBinding(AbsentListActivity target) {
    // With only the activity given, the views are searched in the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbsentListActivity_ViewBinding(final AbsentListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails on an id that is missing or of the wrong type, so a layout
    // without one of these views breaks binding at once.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.textNamaSiswa = Utils.findRequiredViewAsType(source, R.id.text_nama_siswa, "field 'textNamaSiswa'", TextView.class);
    target.textNamaKelas = Utils.findRequiredViewAsType(source, R.id.text_nama_kelas, "field 'textNamaKelas'", TextView.class);
    target.textPeriode = Utils.findRequiredViewAsType(source, R.id.text_periode, "field 'textPeriode'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.button_add_absent_request, "method 'onViewClicked'");
    buttonAddAbsentRequest = view;
    // The debouncing listener drops a click that comes too soon after another, so a fast double
    // tap does not open two form screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsentListActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.progress = null;
    target.textNamaSiswa = null;
    target.textNamaKelas = null;
    target.textPeriode = null;

    // The listener is removed so the button no longer holds a reference to the activity.
    buttonAddAbsentRequest.setOnClickListener(null);
    buttonAddAbsentRequest = null;
  }
}
