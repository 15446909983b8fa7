/*
 * Supplies MainActivity with the signed-in user and the student list from DataManager, and starts
 * logout. Fetches run on the io scheduler and report back on the main thread, with the view's
 * progress display shown before the request and hidden on a successful response. Their
 * subscriptions are held in one CompositeDisposable that detachView() clears.
 */
package com.dalnonex.app.ui.main;

import com.dalnonex.app.data.DataManager;
import com.dalnonex.app.data.model.Student;
import com.dalnonex.app.data.model.User;
import com.dalnonex.app.data.remote.APIHelper;
import com.dalnonex.app.data.remote.MetaPagination;
import com.dalnonex.app.injection.ConfigPersistent;
import com.dalnonex.app.ui.base.BasePresenter;
import com.dalnonex.app.ui.base.CallbackWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

@ConfigPersistent
public class MainPresenter extends BasePresenter<MainMvpView> {

    private final DataManager mDataManager;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Inject
    public MainPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(MainMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // clear() rather than dispose() keeps the container usable, so a later attachView() can
        // start new fetches.
        mDisposable.clear();
    }

    public User getUser(){
        return mDataManager.getPreferencesHelper().getSignedInUser();
    }

    public void getStudentList(){
        getMvpView().showProgress(true);
        mDisposable.add(mDataManager.getStudentList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new CallbackWrapper<APIHelper<List<Student>, MetaPagination>>(getMvpView()) {
                    @Override
                    protected void handleResponse(APIHelper<List<Student>, MetaPagination> response) {
                        // Runs on the main thread because of observeOn, so touching views here is
                        // allowed.
                        getMvpView().showProgress(false);
                        getMvpView().showStudent(response.getData());
                    }
                }));
    }
    public void logout(){
        // Fire-and-forget: the result is ignored, errors only go to Timber, and the subscription
        // is not kept in mDisposable, so detaching does not cancel it.
        mDataManager.logout().subscribeOn(Schedulers.io()).subscribe(r -> {}, Timber::e);
    }

}
