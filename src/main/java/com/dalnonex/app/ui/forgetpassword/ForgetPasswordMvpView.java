/*
 * Extends MvpView with the callback for a successful reset.
 */
package com.dalnonex.app.ui.forgetpassword;

import com.dalnonex.app.ui.base.MvpView;

public interface ForgetPasswordMvpView extends MvpView {

  void onResetSuccess(String message);
}
