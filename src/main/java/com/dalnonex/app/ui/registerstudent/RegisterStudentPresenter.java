/*
 * Runs the two network steps of linking a student, lookup by scanned code and then registration,
 * through DataManager on an IO thread, and reports each result to the view on the main thread.
 * Both calls show progress before starting and hide it when their success arrives. Each adds its
 * subscription to one CompositeDisposable that detachView clears. getUser is a plain synchronous
 * read of the signed-in user from preferences.
 */
package com.dalnonex.app.ui.registerstudent;

import com.dalnonex.app.data.DataManager;
import com.dalnonex.app.data.model.Student;
import com.dalnonex.app.data.model.User;
import com.dalnonex.app.data.remote.APIHelper;
import com.dalnonex.app.data.remote.APIMessage;
import com.dalnonex.app.ui.base.BasePresenter;
import com.dalnonex.app.ui.base.CallbackWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RegisterStudentPresenter extends BasePresenter<RegisterStudentMvpView> {

    private final DataManager mDataManager;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Inject
    public RegisterStudentPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void detachView() {
        super.detachView();
        // clear disposes any pending lookup or registration but leaves the container usable for a
        // later attach.
        mDisposable.clear();
    }

    public void getStudentByCode(String qrcode){
        // Requires an attached view, since getMvpView is used before any work starts.
        getMvpView().showProgress(true);
        // subscribeOn runs the request on the IO scheduler regardless of its place in the chain;
        // observeOn delivers the response on the main thread.
        mDisposable.add(mDataManager.getStudentByCode(qrcode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new CallbackWrapper<APIHelper<Student, String>>(getMvpView()) {
                    @Override
                    protected void handleResponse(APIHelper<Student, String> data) {
                        getMvpView().showProgress(false);
                        // getData carries the Student, which the view stores for the OK step.
                        getMvpView().showStudent(data.getData());
                    }
                }));

    }

    public void registerStudent(String emailParent, String nisn, String qrcode){
        getMvpView().showProgress(true);
        mDisposable.add(mDataManager.registerStudent(emailParent, nisn, qrcode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new CallbackWrapper<APIMessage>(getMvpView()) {
                    @Override
                    protected void handleResponse(APIMessage data) {
                        getMvpView().showProgress(false);
                        // Only success is handled here; the other outcomes are left to
                        // CallbackWrapper.
                        getMvpView().showSuccess(data.getMessage());
                    }
                }));
    }

    public User getUser(){
        // Not run through a scheduler, so it executes on the caller's thread, which is the main
        // thread when called from the OK button.
        return mDataManager.getPreferencesHelper().getSignedInUser();
    }

}
