/*
 * Binds three StudentListFragment fields (the RecyclerView, ProgressBar and SwipeRefreshLayout) to
 * views found under the given root view. unbind() sets them to null again, so the fragment holds
 * no view references after that call.
 */
package com.dalnonex.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnonex.app.R;

public class StudentListFragment_ViewBinding implements Unbinder {
  private StudentListFragment target;

  @UiThread
  public StudentListFragment_ViewBinding(StudentListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or names a view of another
    // type, and its message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.swipeRefresh = null;
  }
}
