/*
 * Asks DataManager for one child by NISN and forwards the answer to the attached view. getStudent
 * shows progress, runs the call on the io scheduler and delivers results on the main thread; on
 * success it hides progress and passes the response's data to showStudent. Every subscription goes
 * into mDisposable, which detachView clears.
 */
package com.dalnonex.app.ui.studentdetail;

import com.dalnonex.app.data.DataManager;
import com.dalnonex.app.data.model.Student;
import com.dalnonex.app.data.remote.APIHelper;
import com.dalnonex.app.ui.base.BasePresenter;
import com.dalnonex.app.ui.base.CallbackWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Loads one child's details by NISN and hands them to the attached view.
 */
public class StudentDetailPresenter extends BasePresenter<StudentDetailMvpView> {

    private final DataManager mDataManager;
    /**
     * Holds every load still running; clear disposes them but leaves the container usable for
     * later getStudent calls.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Inject
    public StudentDetailPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void detachView() {
        super.detachView();
        mDisposable.clear();
    }

    public void getStudent(String nisn) {
        // Called before subscribing, so a view must already be attached.
        getMvpView().showProgress(true);
        mDisposable.add(mDataManager.getStudent(nisn)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new CallbackWrapper<APIHelper<Student, String>>(getMvpView()) {
                    @Override
                    protected void handleResponse(APIHelper<Student, String> response) {
                        getMvpView().showProgress(false);
                        getMvpView().showStudent(response.getData());
                    }
                }));
    }
}
