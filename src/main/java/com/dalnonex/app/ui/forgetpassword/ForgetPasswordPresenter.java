/*
 * Sends the reset request through DataManager on an IO thread and handles the result on the main
 * thread through CallbackWrapper. Subscriptions collect in a CompositeDisposable that detachView
 * clears, cancelling calls still in flight. resetPassword needs an attached view, since it calls
 * getMvpView() at once.
 */
package com.dalnonex.app.ui.forgetpassword;

import com.dalnonex.app.data.DataManager;
import com.dalnonex.app.data.remote.APIMessage;
import com.dalnonex.app.ui.base.BasePresenter;
import com.dalnonex.app.ui.base.CallbackWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordActivity> {

  private final DataManager mDataManager;
  private final CompositeDisposable mDisposable = new CompositeDisposable();

  @Inject
  public ForgetPasswordPresenter(DataManager dataManager) {
    mDataManager = dataManager;
  }

  @Override
  public void detachView() {
    super.detachView();
    // clear, not dispose, so the same composite still accepts subscriptions if a view is attached
    // again.
    mDisposable.clear();
  }

  public void resetPassword(String emailAddress){
    getMvpView().showProgress(true);
    mDisposable.add(mDataManager.resetPassword(emailAddress)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribeWith(new CallbackWrapper<APIMessage>(getMvpView()) {
          @Override
          protected void handleResponse(APIMessage response) {
            Timber.w("Reset Password Success");
            // Failures hide progress in CallbackWrapper.onError; success hides it here.
            getMvpView().showProgress(false);
            getMvpView().onResetSuccess(response.getMessage());
          }

        }));
  }
}
