/*
 * Callbacks the absence form presenter uses to deliver the type list and a success message.
 */
package com.dalnonex.app.ui.absentform;

import com.dalnonex.app.data.model.UDC;
import com.dalnonex.app.ui.base.MvpView;

import java.util.List;

public interface AbsentFormMvpView extends MvpView {
    void fillAbsentType(List<UDC> list);

    void showSuccess(String message);
}
