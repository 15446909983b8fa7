/*
 * Loads the attendance summary for one student and period through DataManager. The work runs on an
 * io thread, and the result is delivered on the main thread to the attached view. Each
 * subscription goes into one CompositeDisposable, which detachView clears so that a late response
 * is not delivered. attachView must come before getData, because getData uses the view straight
 * away.
 */
package com.dalnonex.app.ui.attendancesummary;

import com.dalnonex.app.data.DataManager;
import com.dalnonex.app.data.model.AttendanceSummary;
import com.dalnonex.app.data.model.Student;
import com.dalnonex.app.data.remote.APIHelper;
import com.dalnonex.app.ui.base.BasePresenter;
import com.dalnonex.app.ui.base.CallbackWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AttendanceSummaryPresenter extends BasePresenter<AttendanceSummaryMvpView> {

    /**
     * clear(), unlike dispose(), leaves this composite usable, so subscriptions added after a
     * later attach still work.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private final DataManager mDataManager;

    @Inject
    public AttendanceSummaryPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(AttendanceSummaryMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        mDisposable.clear();
    }

    public void getData(Student student, int month, int year) {
        // Progress is shown before the request is made. Here it is hidden in handleResponse.
        getMvpView().showProgress(true);
        // subscribeOn(io) sets where the upstream request runs whatever its place in the chain,
        // and observeOn(main) makes handleResponse run on the UI thread.
        mDisposable.add(mDataManager.getAttendanceSummary(student, month, year)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new CallbackWrapper<APIHelper<AttendanceSummary, String>>(getMvpView()) {
                    @Override
                    protected void handleResponse(APIHelper<AttendanceSummary, String> helper) {
                        getMvpView().showProgress(false);
                        // The payload goes to the view as it is, and progress is hidden first.
                        getMvpView().showData(helper.getData());
                    }
                }));
    }
}
