/*
 * Marks the detail screen as an MvpView without adding callbacks of its own.
 */
package com.dalnonex.app.ui.notificationdetail;

import com.dalnonex.app.ui.base.MvpView;

public interface NotificationDetailMvpView extends MvpView {
}
