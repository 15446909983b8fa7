/*
 * Binds ProfileActivity's annotated fields to views in its layout and wires three buttons to its
 * click methods; unbind() undoes all of it. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches the given view. Every lookup is required, so a
 * missing id makes construction fail rather than leave a null field. Clicks go through
 * DebouncingOnClickListener, which collapses rapid repeated taps into one call.
 */
package com.dalnonex.app.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonex.app.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View viewSubmit;

  private View viewSubmitImage;

  private View viewChooseImage;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'textEmail'", TextView.class);
    target.textNama = Utils.findRequiredViewAsType(source, R.id.text_nama, "field 'textNama'", TextView.class);
    target.textNoHp = Utils.findRequiredViewAsType(source, R.id.text_no_hp, "field 'textNoHp'", TextView.class);
    target.textCompany = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'textCompany'", TextView.class);
    target.textPassword = Utils.findRequiredViewAsType(source, R.id.text_password, "field 'textPassword'", EditText.class);
    target.textNewPassword = Utils.findRequiredViewAsType(source, R.id.text_new_password, "field 'textNewPassword'", EditText.class);
    target.textPasswordRetype = Utils.findRequiredViewAsType(source, R.id.text_password_retype, "field 'textPasswordRetype'", EditText.class);
    // The description string is used in the error message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'onViewClicked'");
    // castView checks that the view found really is a Button before it is stored.
    target.buttonSubmit = Utils.castView(view, R.id.button_submit, "field 'buttonSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.imageViewProfPic = Utils.findRequiredViewAsType(source, R.id.image_view_prof_pic, "field 'imageViewProfPic'", ImageView.class);
    target.textImgFile = Utils.findRequiredViewAsType(source, R.id.text_img_file, "field 'textImgFile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_upload_image, "field 'buttonUploadImage' and method 'submitImage'");
    target.buttonUploadImage = Utils.castView(view, R.id.button_upload_image, "field 'buttonUploadImage'", Button.class);
    viewSubmitImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitImage();
      }
    });
    // The choose-image button has no field in the activity; only its listener is bound, so this is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.button_choose_image, "method 'onUploadImage'");
    viewChooseImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUploadImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textEmail = null;
    target.textNama = null;
    target.textNoHp = null;
    target.textCompany = null;
    target.textPassword = null;
    target.textNewPassword = null;
    target.textPasswordRetype = null;
    target.buttonSubmit = null;
    target.progressBar = null;
    target.imageViewProfPic = null;
    target.textImgFile = null;
    target.buttonUploadImage = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewSubmitImage.setOnClickListener(null);
    viewSubmitImage = null;
    viewChooseImage.setOnClickListener(null);
    viewChooseImage = null;
  }
}
