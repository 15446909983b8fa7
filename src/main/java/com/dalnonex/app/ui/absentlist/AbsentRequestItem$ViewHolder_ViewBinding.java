/*
 * ButterKnife's binding for AbsentRequestItem.ViewHolder: it writes the row's three text views
 * into the holder's fields and nulls them on unbind. The row view is passed in explicitly.
 */
package com.dalnonex.app.ui.absentlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnonex.app.R;

public class AbsentRequestItem$ViewHolder_ViewBinding implements Unbinder {
  private AbsentRequestItem.ViewHolder target;

  @UiThread
  public AbsentRequestItem$ViewHolder_ViewBinding(AbsentRequestItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks the id or it is not a TextView.
    target.txDate = Utils.findRequiredViewAsType(source, R.id.txDate, "field 'txDate'", TextView.class);
    target.txTypeDesc = Utils.findRequiredViewAsType(source, R.id.txTypeDesc, "field 'txTypeDesc'", TextView.class);
    target.txDescription = Utils.findRequiredViewAsType(source, R.id.txDescription, "field 'txDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsentRequestItem.ViewHolder target = this.target;
    // The target is cleared first, so a second unbind throws instead of working on released
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txDate = null;
    target.txTypeDesc = null;
    target.txDescription = null;
  }
}
