/*
 * Adds to MvpView the callback that shows the server's message after a successful registration.
 */
package com.dalnonex.app.ui.register;

import com.dalnonex.app.ui.base.MvpView;

public interface RegisterMvpView extends MvpView {


    void showSuccess (String message);
}
