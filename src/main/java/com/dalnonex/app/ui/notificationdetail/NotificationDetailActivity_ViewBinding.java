/*
 * Looks up the four TextViews of the detail layout by id, stores them in the activity's fields and
 * clears them again on unbind. The one-argument constructor searches from the window's decor view,
 * so it only finds the views once the content view is set.
 */
package com.dalnonex.app.ui.notificationdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnonex.app.R;

public class NotificationDetailActivity_ViewBinding implements Unbinder {
  private NotificationDetailActivity target;

  @UiThread
  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is absent or the view has
    // another type, instead of leaving the field null.
    target.txTanggal = Utils.findRequiredViewAsType(source, R.id.text_tanggal, "field 'txTanggal'", TextView.class);
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'txTitle'", TextView.class);
    target.txMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'txMessage'", TextView.class);
    target.txBody = Utils.findRequiredViewAsType(source, R.id.text_body, "field 'txBody'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDetailActivity target = this.target;
    // Because target is cleared just below, a second unbind reaches this check and fails, so
    // unbinding happens only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txTanggal = null;
    target.txTitle = null;
    target.txMessage = null;
    target.txBody = null;
  }
}
