package com.dalnonex.app.ui.base;

/**
 * Every presenter in the app must either implement this interface or extend BasePresenter
 * indicating the MvpView type that wants to be attached with.
 */
public interface Presenter<V extends MvpView> {

    /**
     * Gives the presenter the view it calls back; detachView undoes it.
     */
    void attachView(V mvpView);

    void detachView();
}
