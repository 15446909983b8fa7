/*
 * Runs three profile requests for a ProfileMvpView through DataManager: loading the profile,
 * changing the password and uploading a picture. Each request shows progress first, runs on the io
 * scheduler and delivers on the main thread. Each request is tracked in one CompositeDisposable
 * that detachView clears. Each success handler hides progress and then calls one view method. The
 * view must be attached before any request starts.
 */
package com.dalnonex.app.ui.profile;

import com.dalnonex.app.data.DataManager;
import com.dalnonex.app.data.model.User;
import com.dalnonex.app.data.remote.APIHelper;
import com.dalnonex.app.data.remote.APIMessage;
import com.dalnonex.app.ui.base.BasePresenter;
import com.dalnonex.app.ui.base.CallbackWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

public class ProfilePresenter extends BasePresenter<ProfileMvpView> {

    private final DataManager mDataManager;
    /**
     * Holds every in-flight request, so all of them can be disposed together when the view
     * detaches.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Inject
    ProfilePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void detachView() {
        super.detachView();
        // clear() rather than dispose() keeps the container usable if a view is attached again.
        mDisposable.clear();
    }

    public void getData() {
        getMvpView().showProgress(true);
        mDisposable.add(mDataManager.getProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new CallbackWrapper<APIHelper<User, String>>(getMvpView()) {

                    @Override
                    protected void handleResponse(APIHelper<User, String> response) {
                        // Progress is hidden before the profile is shown, and showProfile also
                        // resets the activity's upload state.
                        getMvpView().showProgress(false);
                        getMvpView().showProfile(response.getData());
                    }
                }));
    }

    /**
     * The three strings are sent unchanged; nothing here checks that the new and retyped values
     * match.
     */
    void changePassword(String oldPassString, String newPassString, String newRetypePassString) {
        getMvpView().showProgress(true);
        mDisposable.add(mDataManager.changePassword(oldPassString, newPassString, newRetypePassString)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new CallbackWrapper<APIMessage>(getMvpView()) {

                    @Override
                    protected void handleResponse(APIMessage response) {
                        getMvpView().showProgress(false);
                        // The server's message is shown in a dialog whose OK button closes the
                        // screen.
                        getMvpView().showSuccess(response.getMessage());
                    }
                }));
    }

    /**
     * The file is sent as given; its existence and size are not checked here.
     */
    void uploadProfilePic(File file) {
        getMvpView().showProgress(true);
        mDisposable.add(mDataManager.uploadProfilePic(file)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new CallbackWrapper<APIMessage>(getMvpView()) {

                    @Override
                    protected void handleResponse(APIMessage response) {
                        getMvpView().showProgress(false);
                        // The view answers by reloading the profile, so the new picture appears.
                        getMvpView().onImageSubmitted(response.getMessage());
                    }
                }));
    }
}
