/*
 * Fetches absence requests and absence types from DataManager on the IO scheduler and delivers
 * them on the main thread to the attached AbsentListMvpView. Every subscription goes into one
 * CompositeDisposable, which detachView clears. Both fetches call getMvpView() at once, so they
 * must run only while a view is attached.
 */
package com.dalnonex.app.ui.absentlist;

import com.dalnonex.app.data.DataManager;
import com.dalnonex.app.data.model.AbsentRequest;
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

public class AbsentListPresenter extends BasePresenter<AbsentListMvpView> {

    private final DataManager mDataManager;
    /**
     * This container holds every fetch in flight, and clear() disposes them all while the
     * container stays usable for later fetches.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Inject
    public AbsentListPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(AbsentListMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Drops the calls still in flight, so no answer reaches the detached view.
        mDisposable.clear();
    }

    /**
     * The progress is shown before the request starts, and showAbsentList hides it when the page
     * arrives. Each call adds a separate subscription, so calls made close together can all
     * deliver rows.
     */
    public void getData(final String schoolId, final String nisn,
                        final int page, final int size,
                        final int month, final int year, final String type) {

        getMvpView().showProgress(true);

        // subscribeOn sends the network call to the IO threads wherever it sits in the chain, and
        // observeOn makes handleResponse run on the main thread where views can be touched.
        mDisposable.add(mDataManager
                .getAbsentList(schoolId, nisn, page, size, month, year, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new CallbackWrapper<APIHelper<List<AbsentRequest>, MetaPagination>>(getMvpView()) {
                    @Override
                    protected void handleResponse(APIHelper<List<AbsentRequest>, MetaPagination> resp) {

                        // Only the data list is passed on, so the view sees the rows of this page
                        // and nothing of the pagination part.
                        getMvpView().showAbsentList(resp.getData());

                    }
                }));
    }

    public void getAbsentType() {

        // The progress shown here is hidden again in handleResponse before the types are handed to
        // the view.
        getMvpView().showProgress(true);

        mDisposable.add(mDataManager
                .getAbsentType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new CallbackWrapper<APIHelper<List<UDC>, MetaPagination>>(getMvpView()) {
                    @Override
                    protected void handleResponse(APIHelper<List<UDC>, MetaPagination> resp) {
                        getMvpView().showProgress(false);
                        getMvpView().fillAbsType(resp.getData());

                    }
                }));

    }

}
