/*
 * Sends the sign-up form to DataManager on an IO thread and reports the result to the attached
 * view on the main thread. Progress is turned on before the call and off when the success message
 * arrives. Each request's subscription goes into one CompositeDisposable, which detachView clears
 * so a response arriving after the view is gone is not delivered.
 */
package com.dalnonex.app.ui.register;

import com.dalnonex.app.data.DataManager;
import com.dalnonex.app.data.remote.APIMessage;
import com.dalnonex.app.ui.base.BasePresenter;
import com.dalnonex.app.ui.base.CallbackWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RegisterPresenter extends BasePresenter<RegisterMvpView> {

    private final DataManager mDataManager;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Inject
    public RegisterPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void detachView() {
        super.detachView();
        // clear rather than dispose disposes the pending calls but leaves the container usable if
        // a view attaches again.
        mDisposable.clear();
    }

    public void register(String name,
                         String email,
                         String password,
                         String passwordRetype,
                         String company ,
                         String noHp){

        // getMvpView is used before any work starts, so register must only be called while a view
        // is attached.
        getMvpView().showProgress(true);
        // subscribeOn moves the request to the IO scheduler wherever it sits in the chain;
        // observeOn brings the result back to the main thread for the view calls.
        mDisposable.add(mDataManager.register(name,email, password, passwordRetype, company , noHp)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new CallbackWrapper<APIMessage>(getMvpView()) {
                    @Override
                    protected void handleResponse(APIMessage data) {
                        getMvpView().showProgress(false);
                        getMvpView().showSuccess(data.getMessage());
                    }
                }));
    }

}
