/*
 * Callbacks the presenter uses to hand the request list and the absence types to the screen.
 */
package com.dalnonex.app.ui.absentlist;

import com.dalnonex.app.data.model.AbsentRequest;
import com.dalnonex.app.data.model.UDC;
import com.dalnonex.app.ui.base.MvpView;

import java.util.List;

public interface AbsentListMvpView extends MvpView {

    void showAbsentList(List<AbsentRequest> data);
    void fillAbsType(List<UDC> data);

}
