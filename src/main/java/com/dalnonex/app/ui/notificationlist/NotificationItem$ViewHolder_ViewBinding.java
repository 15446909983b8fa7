/*
 * Fills the image field and three text fields of a NotificationItem.ViewHolder from the row view
 * passed in, and nulls them on unbind. Unlike the activity bindings, it always takes an explicit
 * source view, because it binds to a single row rather than to a window.
 */
package com.dalnonex.app.ui.notificationlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnonex.app.R;

public class NotificationItem$ViewHolder_ViewBinding implements Unbinder {
  private NotificationItem.ViewHolder target;

  @UiThread
  public NotificationItem$ViewHolder_ViewBinding(NotificationItem.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws an exception naming the field, so a layout
    // mismatch shows up on the first bind.
    target.imgInit = Utils.findRequiredViewAsType(source, R.id.imgInit, "field 'imgInit'", ImageView.class);
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.txTitle, "field 'txTitle'", TextView.class);
    target.txDate = Utils.findRequiredViewAsType(source, R.id.txDate, "field 'txDate'", TextView.class);
    target.txMessage = Utils.findRequiredViewAsType(source, R.id.txMessage, "field 'txMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationItem.ViewHolder target = this.target;
    // Clearing target below makes any second unbind fail here, so unbinding happens only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to this row's views.
    target.imgInit = null;
    target.txTitle = null;
    target.txDate = null;
    target.txMessage = null;
  }
}
