/*
 * Collects six sign-up fields and hands them to RegisterPresenter, which reports back through
 * showProgress and showSuccess. The activity attaches itself to the presenter in onCreate and
 * detaches in onDestroy. The success dialog's button closes the screen, so a completed
 * registration returns the user to whatever launched it.
 */
package com.dalnonex.app.ui.register;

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

public class RegisterActivity extends BaseActivity implements RegisterMvpView {

    @BindView(R.id.text_email)
    EditText textEmail;

    @BindView(R.id.text_password)
    EditText textPassword;

    @BindView(R.id.text_password_retype)
    EditText textPasswordRetype;

    @BindView(R.id.text_no_hp)
    EditText textNoHp;

    @BindView(R.id.text_company)
    EditText textCompany;

    @BindView(R.id.button_submit)
    Button buttonSubmit;

    @BindView(R.id.button_cancel)
    Button buttonCancel;

    @BindView(R.id.text_nama)
    EditText textNama;

    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    @Inject RegisterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: views must be inflated before ButterKnife looks them up, and the
        // presenter field is only set by inject, so attachView has to come after both.
        setContentView(R.layout.activity_register);
        activityComponent().inject(this);
        ButterKnife.bind(this);
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter's reference to this activity and the calls it still has in flight.
        presenter.detachView();
    }

    @OnClick(R.id.button_submit)
    public void onButtonSubmitClicked(){
        // Values are passed exactly as typed, including empty strings; no checking happens in this
        // method.
        String name = textNama.getText().toString();
        String email = textEmail.getText().toString();
        String password = textPassword.getText().toString();
        String passwordRetype = textPasswordRetype.getText().toString();
        String noHp = textNoHp.getText().toString();
        String company = textCompany.getText().toString();

        // All six arguments are strings, so their order must match register's signature, where
        // company comes before noHp, the reverse of the reads above; a swap would still compile.
        presenter.register(name,email,password,passwordRetype, company,noHp);

    }

    @OnClick(R.id.button_cancel)
    public void onButtonCancelClicked(){
        finish();
    }


    @Override
    public void showProgress(boolean show){
        // GONE rather than INVISIBLE, so the bar takes no layout space while hidden.
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSuccess(String message){
        // Finishing from the dialog's click listener keeps the activity open until the user has
        // acted on the message.
        DialogFactory.createOkDialogWithListener(this,
                "Success",
                message,
                (dialog, which) -> finish()).show();
    }
}
