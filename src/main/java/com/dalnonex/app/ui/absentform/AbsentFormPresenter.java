/*
 * Runs the absence form's three network calls through DataManager and reports the results to the
 * attached view. Each call shows progress, subscribes on the io scheduler, and delivers its result
 * on the main thread. Every call is added to one CompositeDisposable, so detachView can cancel
 * whatever is still running. Responses pass through CallbackWrapper, which is given the view; only
 * the success path is written here.
 */
package com.dalnonex.app.ui.absentform;

import com.dalnonex.app.data.DataManager;
import com.dalnonex.app.data.model.AbsentRequest;
import com.dalnonex.app.data.model.UDC;
import com.dalnonex.app.data.remote.APIHelper;
import com.dalnonex.app.data.remote.APIMessage;
import com.dalnonex.app.data.remote.MetaPagination;
import com.dalnonex.app.ui.base.BasePresenter;
import com.dalnonex.app.ui.base.CallbackWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class AbsentFormPresenter extends BasePresenter<AbsentFormMvpView> {
    private final DataManager mDataManager;
    /**
     * Shared by all calls; clear() disposes the current calls but leaves the container usable for
     * later ones.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Inject
    public AbsentFormPresenter(DataManager dataManager){
        mDataManager = dataManager;
    }

    @Override
    public void detachView() {
        // Cancels the pending calls after the view has been dropped, so that their callbacks do
        // not run.
        super.detachView();
        mDisposable.clear();
    }

    public void getAbsentType(){
        getMvpView().showProgress(true);
        // The order of observeOn and subscribeOn does not matter here: the work still runs on io
        // and the result arrives on the main thread.
        mDisposable.add(mDataManager.getAbsentType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new CallbackWrapper<APIHelper<List<UDC>, MetaPagination>>(getMvpView()){
                    @Override
                    protected void handleResponse(APIHelper<List<UDC>, MetaPagination> response) {
                        // Progress is hidden here only on success; the error path is left to
                        // CallbackWrapper.
                        getMvpView().showProgress(false);
                        getMvpView().fillAbsentType(response.getData());
                    }
                }));
    }

    public void addAbsentRequest(AbsentRequest absentRequest) {
        getMvpView().showProgress(true);
        mDisposable.add(mDataManager.addAbsentRequest(absentRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new CallbackWrapper<APIMessage>(getMvpView()) {
                    @Override
                    protected void handleResponse(APIMessage response) {
                        // The server's message text is what the success dialog shows.
                        getMvpView().showProgress(false);
                        getMvpView().showSuccess(response.getMessage());
                    }
                }));

    }

    public void editAbsentRequest(AbsentRequest absentRequest) {
        getMvpView().showProgress(true);
        mDisposable.add(mDataManager.editAbsentRequest(absentRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new CallbackWrapper<APIMessage>(getMvpView()) {
                    @Override
                    protected void handleResponse(APIMessage response) {
                        getMvpView().showProgress(false);
                        getMvpView().showSuccess(response.getMessage());
                    }
                }));
    }
}
