/*
 * Loads a notification list and the list of notification types through DataManager and hands each
 * result to the attached NotificationListMvpView. Each request runs on the io scheduler and
 * delivers on the Android main thread. Each request is added to one CompositeDisposable, which
 * detachView clears so that pending responses stop. The view must be attached before getData or
 * getNotifType is called, because both show progress on it at once.
 */
package com.dalnonex.app.ui.notificationlist;

import com.dalnonex.app.data.DataManager;
import com.dalnonex.app.data.model.Notification;
import com.dalnonex.app.data.model.UDC;
import com.dalnonex.app.data.remote.APIHelper;
import com.dalnonex.app.data.remote.MetaPagination;
import com.dalnonex.app.ui.base.BasePresenter;
import com.dalnonex.app.ui.base.CallbackWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class NotificationListPresenter extends BasePresenter<NotificationListMvpView> {

    private final DataManager mDataManager;
    /**
     * Holds every request this presenter has in flight. clear() disposes them but leaves the
     * container usable, so the presenter can be attached again and start new requests.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Inject
    public NotificationListPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(NotificationListMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Disposing here stops any pending response from reaching the view that was just detached.
        mDisposable.clear();
    }

    /**
     * page, size, month, year and type go to the data layer exactly as given. No paging arithmetic
     * happens here.
     */
    public void getData(String nisn, int page, int size, int month, int year, String type) {
        getMvpView().showProgress(true);
        // subscribeOn puts the call on the io scheduler even though it comes after observeOn, and
        // results are then delivered on the main thread. CallbackWrapper is given the view, and
        // only the success path is written here.
        mDisposable.add(mDataManager.getNotificationList(nisn, page, size, month, year, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new CallbackWrapper<APIHelper<List<Notification>, MetaPagination>>(getMvpView()) {

                    @Override
                    protected void handleResponse(APIHelper<List<Notification>, MetaPagination> response) {
                        // Only the list is passed on; the MetaPagination part of the response is
                        // not read.
                        getMvpView().showNotificationList(response.getData());
                    }
                }));
    }

    public void getNotifType() {
        getMvpView().showProgress(true);
        mDisposable.add(mDataManager.getNotifType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new CallbackWrapper<APIHelper<List<UDC>, MetaPagination>>(getMvpView()) {

                    @Override
                    protected void handleResponse(APIHelper<List<UDC>, MetaPagination> response) {
                        // Progress is hidden before the types are handed over, so the view can
                        // fill its selector without a spinner over it.
                        getMvpView().showProgress(false);
                        getMvpView().fillNotifType(response.getData());
                    }
                }));
    }


}
