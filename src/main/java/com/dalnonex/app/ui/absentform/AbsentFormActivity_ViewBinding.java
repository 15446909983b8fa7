/*
 * Connects AbsentFormActivity's view fields and click handlers to views found under a root view,
 * and undoes all of it in unbind. The single-argument constructor uses the window's decor view as
 * that root. Each required lookup fails if the id is missing or the view has the wrong type. The
 * three clickable views are kept so their listeners can be removed later.
 */
package com.dalnonex.app.ui.absentform;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonex.app.R;

public class AbsentFormActivity_ViewBinding implements Unbinder {
  private AbsentFormActivity target;

  private View uploadImageView;
  private View chooseImageView;
  private View removeImageView;

  @UiThread
  public AbsentFormActivity_ViewBinding(AbsentFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbsentFormActivity_ViewBinding(final AbsentFormActivity target, View source) {
    this.target = target;

    View view;
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // The image view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.image_absent_request, "field 'imgAbsentRequest' and method 'onUploadImage'");
    target.imgAbsentRequest = Utils.castView(view, R.id.image_absent_request, "field 'imgAbsentRequest'", ImageView.class);
    uploadImageView = view;
    // Debouncing listeners ignore repeated clicks until the current one has been handled, so a
    // quick double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUploadImage();
      }
    });
    target.txTanggal = Utils.findRequiredViewAsType(source, R.id.text_tanggal_absent_request, "field 'txTanggal'", EditText.class);
    target.spinnerAbsentType = Utils.findRequiredViewAsType(source, R.id.spinner_absent_request_type, "field 'spinnerAbsentType'", Spinner.class);
    target.txCatatan = Utils.findRequiredViewAsType(source, R.id.text_catatan, "field 'txCatatan'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_choose_image, "method 'onUploadImage'");
    chooseImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUploadImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_remove_image, "method 'onRemoveImage'");
    removeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsentFormActivity target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.imgAbsentRequest = null;
    target.txTanggal = null;
    target.spinnerAbsentType = null;
    target.txCatatan = null;

    // Removing the listeners means these views no longer hold the activity through them.
    uploadImageView.setOnClickListener(null);
    uploadImageView = null;
    chooseImageView.setOnClickListener(null);
    chooseImageView = null;
    removeImageView.setOnClickListener(null);
    removeImageView = null;
  }
}
