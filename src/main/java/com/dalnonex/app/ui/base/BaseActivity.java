/*
 * Gives every screen an ActivityComponent for injection, built from a ConfigPersistentComponent
 * that survives configuration changes. A first-time screen draws an id from a process-wide counter
 * and stores a new persistent component under that id in a static map. The id is saved in the
 * instance state, so a recreated screen finds the same component again. The map entry is dropped
 * only when the screen is destroyed for good. Each instance also listens to the application bus
 * from onCreate to onDestroy and offers shared error dialogs.
 */
package com.dalnonex.app.ui.base;

import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.dalnonex.app.MosyApplication;
import com.dalnonex.app.data.BusEvent;
import com.dalnonex.app.injection.component.ActivityComponent;
import com.dalnonex.app.injection.component.ConfigPersistentComponent;
import com.dalnonex.app.injection.component.DaggerConfigPersistentComponent;
import com.dalnonex.app.injection.module.ActivityModule;
import com.dalnonex.app.ui.signin.SignInActivity;
import com.dalnonex.app.util.DialogFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicLong;

import timber.log.Timber;

/**
 * Base for all screens. It keeps a ConfigPersistentComponent alive across configuration changes
 * and, until it is destroyed, turns a UserSignedOut bus event into a logout.
 */
public class BaseActivity extends AppCompatActivity implements MvpView {

  /**
   * getAndIncrement gives each newly created screen its own id: the first gets 0, the next 1, and
   * so on.
   */
  private static final AtomicLong NEXT_ID = new AtomicLong(0);
  private static final String KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID";
  /**
   * Static, so entries outlive the activity object that is torn down and rebuilt on rotation;
   * keyed by activity id.
   */
  private static final LongSparseArray<ConfigPersistentComponent> sComponentsMap =
      new LongSparseArray<>();

  private ActivityComponent mActivityComponent;
  private long mActivityId;
  private Disposable mBusSubscription;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A restored screen reuses the id it put in onSaveInstanceState, which is what lets it find
    // its old component below.
    mActivityId = savedInstanceState != null ?
        savedInstanceState.getLong(KEY_ACTIVITY_ID) : NEXT_ID.getAndIncrement();

    ConfigPersistentComponent configPersistentComponent;
    // A miss means this id has no live component yet, so one is built on the application component
    // and stored.
    if (sComponentsMap.get(mActivityId) == null) {
      Timber.i("Creating new ConfigPersistentComponent id=%d", mActivityId);
      configPersistentComponent = DaggerConfigPersistentComponent.builder()
          .applicationComponent(MosyApplication.get(this).getComponent())
          .build();
      sComponentsMap.put(mActivityId, configPersistentComponent);
    } else {
      configPersistentComponent = sComponentsMap.get(mActivityId);
    }
    // A fresh ActivityComponent is made for every instance, even when the persistent component is
    // reused, because its module wraps this particular activity.
    mActivityComponent = configPersistentComponent.activityComponent(new ActivityModule(this));

    MosyApplication application = (MosyApplication) getApplication();
    // Every bus item reaches this consumer, but only UserSignedOut acts; the subscription is kept
    // so onDestroy can dispose it.
    mBusSubscription = application.getBus().observable().subscribe(new Consumer<Object>() {
      @Override
      public void accept(Object o) throws Exception {
        if (o instanceof BusEvent.UserSignedOut) {
          logout();
        }
      }
    });
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Without this, a rotated screen would draw a new id and build a new component, and the old
    // map entry would never be removed.
    outState.putLong(KEY_ACTIVITY_ID, mActivityId);
  }

  @Override
  protected void onDestroy() {
    // During a configuration change the entry is kept for the recreated instance; otherwise it is
    // removed so the map does not keep growing.
    if (!isChangingConfigurations()){
      Timber.i("Clearing ConfigPersistentComponent id=%d", mActivityId);
      sComponentsMap.remove(mActivityId);
    }
    // A destroyed screen no longer answers the bus.
    mBusSubscription.dispose();
    super.onDestroy();
  }

  /**
   * Null until onCreate has run, so subclasses inject only after super.onCreate.
   */
  public ActivityComponent activityComponent() {
    return mActivityComponent;
  }

  /**
   * Does nothing by default; screens with a progress indicator override it.
   */
  @Override
  public void showProgress(boolean show) {

  }

  public void logout() {
    // Signs out of Google Sign-In with default options plus email, opens the sign-in screen with a
    // logout message, then finishes this screen.
    GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .build());
    googleSignInClient.signOut();
    startActivity(SignInActivity.getStartIntent(getApplication(), true, "You've been Logged Out. Please Sign In to continue"));
    finish();
  }

  @Override
  public void onUnknownError(String errorMsg) {
    DialogFactory.createSimpleOkErrorDialog(this, "Error", errorMsg).show();
  }

  @Override
  public void onTimeout() {
    // Timeouts and network errors show the same text and differ only in the dialog title.
    String message = "Can't get response from server. Please Try Again";
    DialogFactory.createSimpleOkErrorDialog(this, "Connection Time Out", message).show();
  }

  @Override
  public void onNetworkError() {
    String message = "Can't get response from server. Please Try Again";
    DialogFactory.createSimpleOkErrorDialog(this, "Network Error", message).show();
  }
}
