/*
 * Contract through which the presenter hands a loaded attendance summary to the screen.
 */
package com.dalnonex.app.ui.attendancesummary;

import com.dalnonex.app.data.model.AttendanceSummary;
import com.dalnonex.app.ui.base.MvpView;

public interface AttendanceSummaryMvpView extends MvpView {
    void showData(AttendanceSummary history);
}
