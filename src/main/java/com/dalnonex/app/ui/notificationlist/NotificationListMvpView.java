/*
 * The two callbacks the list presenter uses: showNotificationList delivers one page of
 * notifications, and fillNotifType delivers the types for the filter spinner.
 */
package com.dalnonex.app.ui.notificationlist;

import com.dalnonex.app.data.model.Notification;
import com.dalnonex.app.data.model.UDC;
import com.dalnonex.app.ui.base.MvpView;

import java.util.List;

public interface NotificationListMvpView extends MvpView {

    void showNotificationList(List<Notification> notifList);

    void fillNotifType(List<UDC> notifTypes);
}
