/*
 * Dagger subcomponent in the PerActivity scope, built from an ActivityModule through
 * ConfigPersistentComponent.activityComponent. Each activity calls the inject overload for its own
 * type to fill its @Inject members. Objects bound in the PerActivity scope are shared only within
 * one instance of this component.
 */
package com.dalnonex.app.injection.component;

import com.dalnonex.app.injection.PerActivity;
import com.dalnonex.app.injection.module.ActivityModule;
import com.dalnonex.app.ui.LauncherActivity;
import com.dalnonex.app.ui.absentform.AbsentFormActivity;
import com.dalnonex.app.ui.absentlist.AbsentListActivity;
import com.dalnonex.app.ui.attendancesummary.AttendanceSummaryActivity;
import com.dalnonex.app.ui.forgetpassword.ForgetPasswordActivity;
import com.dalnonex.app.ui.main.MainActivity;
import com.dalnonex.app.ui.notificationdetail.NotificationDetailActivity;
import com.dalnonex.app.ui.notificationlist.NotificationListActivity;
import com.dalnonex.app.ui.profile.ProfileActivity;
import com.dalnonex.app.ui.register.RegisterActivity;
import com.dalnonex.app.ui.registerstudent.RegisterStudentActivity;
import com.dalnonex.app.ui.signin.SignInActivity;
import com.dalnonex.app.ui.studentdetail.StudentDetailActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {
    void inject(LauncherActivity launcherActivity);
    void inject(SignInActivity signInActivity);
    void inject(RegisterStudentActivity registerStudentActivity);
    void inject(RegisterActivity registerActivity);
    void inject(ForgetPasswordActivity forgetPasswordActivity);
    void inject(MainActivity mainActivity);
    void inject(AbsentListActivity absentListActivity);
    void inject(AbsentFormActivity absentFormActivity);
    void inject(NotificationListActivity notificationListActivity);
    void inject(NotificationDetailActivity notificationDetailActivity);
    void inject(StudentDetailActivity studentDetailActivity);
    void inject(AttendanceSummaryActivity attendanceSummaryActivity);
    void inject(ProfileActivity profileActivity);
}
