/*
 * Sign-in screen offering email/password and Google sign-in, plus links to password reset and
 * registration. onCreate injects and attaches the presenter; clicks forward input to it, and it
 * answers through showProgress and onLoginSuccess. The Google flow launches the Play services
 * sign-in activity, whose result comes back through onActivityResult and handleSignInResult to the
 * presenter's registerGoogle.
 */
package com.dalnonex.app.ui.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.dalnonex.app.R;
import com.dalnonex.app.data.DataManager;
import com.dalnonex.app.ui.base.BaseActivity;
import com.dalnonex.app.ui.forgetpassword.ForgetPasswordActivity;
import com.dalnonex.app.ui.main.MainActivity;
import com.dalnonex.app.ui.register.RegisterActivity;
import com.dalnonex.app.util.DialogFactory;

import javax.inject.Inject;

public class SignInActivity extends BaseActivity implements SignInMvpView {

    /**
     * Optional intent extra; when set, its text is shown in an OK error dialog as the screen
     * opens.
     */
    private static final String EXTRA_POPUP_MESSAGE = "EXTRA_POPUP_MESSAGE";

    /**
     * Request code that lets onActivityResult tell the Google sign-in result apart from any other
     * result.
     */
    private static final int RC_SIGN_IN = 1;

    @BindView(R.id.text_email)
    EditText mEmailTextView;

    @BindView(R.id.text_password)
    EditText mPasswordTextView;

    @BindView(R.id.text_version)
    TextView mVersionTextView;

    @Inject
    SignInPresenter presenter;

    @Inject
    DataManager dataManager;

    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    private GoogleSignInClient mGoogleSignInClient;

    /**
     * With clearTop set, NEW_TASK plus CLEAR_TASK removes every other activity in the task, so
     * this screen starts a fresh task on its own.
     */
    public static Intent getStartIntent(Context context, boolean clearTop) {
        Intent intent = new Intent(context, SignInActivity.class);
        if (clearTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    /**
     * Same as the two-argument form, adding a message for the error dialog; a null message reads
     * back as null in onCreate, so no dialog is shown.
     */
    public static Intent getStartIntent(Context context, boolean clearTop, String message) {
        Intent intent = getStartIntent(context, clearTop);
        intent.putExtra(EXTRA_POPUP_MESSAGE, message);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up its views and fails if a
        // required one is missing.
        setContentView(R.layout.activity_sign_in);
        // Injection fills presenter and dataManager; it must run before attachView, which
        // dereferences presenter.
        activityComponent().inject(this);

        ButterKnife.bind(this);
        presenter.attachView(this);

        String popupMessage = getIntent().getStringExtra(EXTRA_POPUP_MESSAGE);
        if (popupMessage != null) {
            DialogFactory.createSimpleOkErrorDialog(this, popupMessage, null)
                    .show();
        }
        mVersionTextView.setText("Version : 1.0.0.7");

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // Requesting the ID token with the web client id is what makes account.getIdToken non-null
        // later; requestEmail does the same for getEmail.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView in onCreate; after it the presenter holds no reference to this
        // activity.
        presenter.detachView();
    }

    @OnClick(R.id.button_sign_in)
    void signIn() {
        String email = mEmailTextView.getText().toString();
        String password = mPasswordTextView.getText().toString();

        presenter.signIn(email, password);
    }

    @OnClick(R.id.text_forget_password)
    void forgetPassword() {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.text_register)
    void register() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    @Override
    public void showProgress(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoginSuccess() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes the sign-in screen from the back stack, so Back from MainActivity does
        // not return here.
        finish();
    }

    @OnClick({R.id.sign_in_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_in_button:
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Google sign-in intent
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when the sign-in task failed, including when the user
            // backs out of the Google dialog, and control goes to the catch below.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // Signed in successfully, register the account with the backend.
            String photoUrl = account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : null;
            // The photo URL is converted only when present, so accounts without one send null; the
            // ID token is non-null only because onCreate requested it.
            presenter.registerGoogle(account.getEmail(), account.getDisplayName(), account.getIdToken(), photoUrl);

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.w("TAG", "signInResult:failed code=" + e.getStatusCode());
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
