/*
 * Presenter for the sign-in screen: each of its three login calls shows progress, runs a
 * DataManager request on the io scheduler and returns the reply to the main thread. On success it
 * hides progress and tells the view to move on; the response body is not read. Subscriptions live
 * in one CompositeDisposable so detachView can cancel them all.
 */
package com.dalnonex.app.ui.signin;

import com.dalnonex.app.data.DataManager;
import com.dalnonex.app.data.model.User;
import com.dalnonex.app.data.remote.APIHelper;
import com.dalnonex.app.data.remote.MetaToken;
import com.dalnonex.app.ui.base.CallbackWrapper;
import com.dalnonex.app.ui.base.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

class SignInPresenter implements Presenter<SignInMvpView> {

    private final DataManager mDataManager;
    private SignInMvpView mMvpView;
    /**
     * Holds every in-flight request; cleared, not disposed, on detach, so it stays usable after a
     * later attachView.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Inject
    public SignInPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(SignInMvpView mvpView) {
        mMvpView = mvpView;
    }

    @Override
    public void detachView() {
        mMvpView = null;
        // pending calls are dropped, so none calls back into the nulled view
        mDisposable.clear();
    }

    /**
     * Requires an attached view: mMvpView is used at once and again inside the success callback.
     */
    public void signIn(String email, String password) {
        mMvpView.showProgress(true);
        // subscribeOn puts the request on the io scheduler wherever it appears in the chain;
        // observeOn makes the callbacks run on the main thread, where views may be touched.
        mDisposable.add(mDataManager.signIn(email, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new CallbackWrapper<APIHelper<User, MetaToken>>(mMvpView) {
                    @Override
                    protected void handleResponse(APIHelper<User, MetaToken> userMetaTokenAPIHelper) {
                        Timber.w("Login Success");
                        mMvpView.showProgress(false);
                        mMvpView.onLoginSuccess();
                    }

                }));
    }
    
    /**
     * Same flow as signIn, looking the user up by Google email and token.
     */
    public void getUserByGoogle(String email, String token) {
        mMvpView.showProgress(true);
        mDisposable.add(mDataManager.getUserByGoogle(email, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new CallbackWrapper<APIHelper<User, MetaToken>>(mMvpView) {
                    @Override
                    protected void handleResponse(APIHelper<User, MetaToken> userMetaTokenAPIHelper) {
                        Timber.w("Login Success");
                        mMvpView.showProgress(false);
                        mMvpView.onLoginSuccess();
                    }

                }));
    }

    /**
     * Same flow as signIn; SignInActivity calls it with the Google account's email, name, ID token
     * and a photo URL that may be null.
     */
    public void registerGoogle(String email, String name, String token, String photo) {
        mMvpView.showProgress(true);
        mDisposable.add(mDataManager.registerGoogle(email, name, token, photo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new CallbackWrapper<APIHelper<User, MetaToken>>(mMvpView) {
                    @Override
                    protected void handleResponse(APIHelper<User, MetaToken> userMetaTokenAPIHelper) {
                        Timber.w("Login Success");
                        mMvpView.showProgress(false);
                        mMvpView.onLoginSuccess();
                    }

                }));
    }
}
