/*
 * Extends MvpView with the callback the presenter fires after a successful login.
 */
package com.dalnonex.app.ui.signin;

import com.dalnonex.app.ui.base.MvpView;

public interface SignInMvpView extends MvpView {

    void onLoginSuccess();

}
