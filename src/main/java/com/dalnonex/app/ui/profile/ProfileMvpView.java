/*
 * Callbacks ProfilePresenter uses to deliver the loaded profile, a password-change result and an
 * upload result.
 */
package com.dalnonex.app.ui.profile;

import com.dalnonex.app.data.model.User;
import com.dalnonex.app.ui.base.MvpView;

public interface ProfileMvpView extends MvpView {

    void showProfile(User user);

    void showSuccess(String message);

    void onImageSubmitted(String message);
}
