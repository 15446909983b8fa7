package com.dalnonex.app.ui.notificationdetail;

import com.dalnonex.app.data.DataManager;
import com.dalnonex.app.ui.base.BasePresenter;

import javax.inject.Inject;

/**
 * The notification comes with the intent, so this presenter makes no calls; it holds the
 * DataManager its factory passes.
 */
public class NotificationDetailPresenter extends BasePresenter<NotificationDetailMvpView> {

    private final DataManager mDataManager;

    @Inject
    public NotificationDetailPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }
}
