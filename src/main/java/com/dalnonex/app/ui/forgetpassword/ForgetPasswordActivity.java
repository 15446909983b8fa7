/*
 * Screen where the user enters an email and asks for a password reset; the presenter shows
 * progress and reports back, and a success dialog closes the screen. onCreate must run
 * super.onCreate, injection, view binding and attach in that order.
 */
package com.dalnonex.app.ui.forgetpassword;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnonex.app.R;
import com.dalnonex.app.ui.base.BaseActivity;
import com.dalnonex.app.util.DialogFactory;

import javax.inject.Inject;

public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordMvpView {

  @Inject
  ForgetPasswordPresenter presenter;

  @BindView(R.id.text_email) EditText textEmail;
  @BindView(R.id.button_submit) Button buttonSubmit;
  @BindView(R.id.progress) ProgressBar progress;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_forget_password);

    // Needs the component that super.onCreate builds.
    activityComponent().inject(this);
    ButterKnife.bind(this);

    // Attached after binding, because the presenter calls showProgress, which uses the bound
    // progress bar.
    presenter.attachView(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops the presenter's reference to this activity and the calls it still has in flight.
    presenter.detachView();
  }

  @OnClick(R.id.button_submit)
  public void onViewClicked() {
    // The text is passed exactly as typed, with no check here; an empty field is sent as an empty
    // string.
    String email = textEmail.getText().toString();
    presenter.resetPassword(email);
  }

  @Override
  public void showProgress(boolean show) {
    progress.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onResetSuccess(String message) {
    // Pressing OK finishes the screen.
    DialogFactory.createOkDialogWithListener(
        this, "Success", message, (dialogInterface, i) -> finish()).show();
  }
}
