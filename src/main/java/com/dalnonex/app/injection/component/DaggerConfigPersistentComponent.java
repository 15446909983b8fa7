/*
 * Wires this level of the app's dependency graph. A Builder takes an ApplicationComponent, and
 * build() creates this component, whose initialize() wraps the application component's DataManager
 * in a provider and builds one cached MainPresenter provider from it. Each call to
 * activityComponent() creates a new ActivityComponentImpl. It reuses those outer providers to
 * build a presenter provider and a members injector for each screen, and its inject overloads hand
 * an activity to the matching injector. Every activity component made from one instance of this
 * class shares the MainPresenter provider, while the other presenter providers are rebuilt for
 * each activity component.
 */
package com.dalnonex.app.injection.component;

import com.dalnonex.app.data.DataManager;
import com.dalnonex.app.injection.module.ActivityModule;
import com.dalnonex.app.ui.LauncherActivity;
import com.dalnonex.app.ui.LauncherActivity_MembersInjector;
import com.dalnonex.app.ui.absentform.AbsentFormActivity;
import com.dalnonex.app.ui.absentform.AbsentFormActivity_MembersInjector;
import com.dalnonex.app.ui.absentform.AbsentFormPresenter;
import com.dalnonex.app.ui.absentform.AbsentFormPresenter_Factory;
import com.dalnonex.app.ui.absentlist.AbsentListActivity;
import com.dalnonex.app.ui.absentlist.AbsentListActivity_MembersInjector;
import com.dalnonex.app.ui.absentlist.AbsentListPresenter;
import com.dalnonex.app.ui.absentlist.AbsentListPresenter_Factory;
import com.dalnonex.app.ui.attendancesummary.AttendanceSummaryActivity;
import com.dalnonex.app.ui.attendancesummary.AttendanceSummaryActivity_MembersInjector;
import com.dalnonex.app.ui.attendancesummary.AttendanceSummaryPresenter;
import com.dalnonex.app.ui.attendancesummary.AttendanceSummaryPresenter_Factory;
import com.dalnonex.app.ui.forgetpassword.ForgetPasswordActivity;
import com.dalnonex.app.ui.forgetpassword.ForgetPasswordActivity_MembersInjector;
import com.dalnonex.app.ui.forgetpassword.ForgetPasswordPresenter;
import com.dalnonex.app.ui.forgetpassword.ForgetPasswordPresenter_Factory;
import com.dalnonex.app.ui.main.MainActivity;
import com.dalnonex.app.ui.main.MainActivity_MembersInjector;
import com.dalnonex.app.ui.main.MainPresenter;
import com.dalnonex.app.ui.main.MainPresenter_Factory;
import com.dalnonex.app.ui.notificationdetail.NotificationDetailActivity;
import com.dalnonex.app.ui.notificationdetail.NotificationDetailActivity_MembersInjector;
import com.dalnonex.app.ui.notificationdetail.NotificationDetailPresenter;
import com.dalnonex.app.ui.notificationdetail.NotificationDetailPresenter_Factory;
import com.dalnonex.app.ui.notificationlist.NotificationListActivity;
import com.dalnonex.app.ui.notificationlist.NotificationListActivity_MembersInjector;
import com.dalnonex.app.ui.notificationlist.NotificationListPresenter;
import com.dalnonex.app.ui.notificationlist.NotificationListPresenter_Factory;
import com.dalnonex.app.ui.profile.ProfileActivity;
import com.dalnonex.app.ui.profile.ProfileActivity_MembersInjector;
import com.dalnonex.app.ui.profile.ProfilePresenter;
import com.dalnonex.app.ui.profile.ProfilePresenter_Factory;
import com.dalnonex.app.ui.register.RegisterActivity;
import com.dalnonex.app.ui.register.RegisterActivity_MembersInjector;
import com.dalnonex.app.ui.register.RegisterPresenter;
import com.dalnonex.app.ui.register.RegisterPresenter_Factory;
import com.dalnonex.app.ui.registerstudent.RegisterStudentActivity;
import com.dalnonex.app.ui.registerstudent.RegisterStudentActivity_MembersInjector;
import com.dalnonex.app.ui.registerstudent.RegisterStudentPresenter;
import com.dalnonex.app.ui.registerstudent.RegisterStudentPresenter_Factory;
import com.dalnonex.app.ui.signin.SignInActivity;
import com.dalnonex.app.ui.signin.SignInActivity_MembersInjector;
import com.dalnonex.app.ui.signin.SignInPresenter_Factory;
import com.dalnonex.app.ui.studentdetail.StudentDetailActivity;
import com.dalnonex.app.ui.studentdetail.StudentDetailActivity_MembersInjector;
import com.dalnonex.app.ui.studentdetail.StudentDetailPresenter;
import com.dalnonex.app.ui.studentdetail.StudentDetailPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Instances can only be obtained through builder(), because the constructor is private.
 */
@SuppressWarnings("ALL")
public final class DaggerConfigPersistentComponent implements ConfigPersistentComponent {
  /**
   * Wrapped in DoubleCheck in initialize(), so the first MainPresenter it builds is returned on
   * later get() calls, including those made through every activity component this instance
   * creates.
   */
  private Provider<MainPresenter> mainPresenterProvider;

  /**
   * Set once in initialize() and read by the outer MainPresenter factory and by every
   * ActivityComponentImpl. No caching wrapper is added, so each get() asks the application
   * component again.
   */
  private Provider<DataManager> dataManagerProvider;

  private DaggerConfigPersistentComponent(Builder builder) {
    // The assert runs only when assertions are enabled; build() is the only caller and passes
    // itself.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a new, empty Builder; the application component must be set on it before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The anonymous factory copies the builder's application component into its own field at this
    // point, so later changes to the builder do not reach this component. Its get() fails with the
    // message below if dataManager() returns null.
    this.dataManagerProvider =
        new Factory<DataManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DataManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.dataManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must run after dataManagerProvider is assigned, because the factory receives the field's
    // current value. The noOp injector means MainPresenter gets no field injection beyond its
    // constructor arguments.
    this.mainPresenterProvider =
        DoubleCheck.provider(
            MainPresenter_Factory.create(MembersInjectors.<MainPresenter>noOp(), dataManagerProvider));
  }

  /**
   * Returns a fresh ActivityComponentImpl on each call, so its per-screen providers and injectors
   * are rebuilt each time, while the outer DataManager and MainPresenter providers are shared.
   */
  @Override
  public ActivityComponent activityComponent(ActivityModule activityModule) {
    return new ActivityComponentImpl(activityModule);
  }

  /**
   * A non-static inner class, so initialize() can read the outer component's providers directly.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Declared as a raw Provider; it is built from the DataManager provider and passed to the
     * sign-in injector.
     */
    private Provider signInPresenterProvider;

    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private MembersInjector<LauncherActivity> launcherActivityMembersInjector;

    private MembersInjector<SignInActivity> signInActivityMembersInjector;

    private Provider<RegisterPresenter> registerPresenterProvider;

    private MembersInjector<RegisterActivity> registerActivityMembersInjector;

    private Provider<ForgetPasswordPresenter> forgetPasswordPresenterProvider;

    private MembersInjector<ForgetPasswordActivity> forgetPasswordActivityMembersInjector;

    private Provider<ProfilePresenter> profilePresenterProvider;

    private MembersInjector<ProfileActivity> profileActivityMembersInjector;

    private Provider<AttendanceSummaryPresenter> attendanceSummaryPresenterProvider;

    private MembersInjector<AttendanceSummaryActivity> attendanceSummaryActivityMembersInjector;

    private Provider<NotificationListPresenter> notificationListPresenterProvider;

    private MembersInjector<NotificationListActivity> notificationListActivityMembersInjector;

    private Provider<AbsentFormPresenter> absentFormPresenterProvider;

    private MembersInjector<AbsentFormActivity> absentFormActivityMembersInjector;

    private Provider<RegisterStudentPresenter> registerStudentPresenterProvider;

    private MembersInjector<RegisterStudentActivity> registerStudentActivityMembersInjector;

    private Provider<StudentDetailPresenter> studentDetailPresenterProvider;

    private MembersInjector<StudentDetailActivity> studentDetailActivityMembersInjector;

    private Provider<NotificationDetailPresenter> notificationDetailPresenterProvider;

    private MembersInjector<NotificationDetailActivity> notificationDetailActivityMembersInjector;

    private Provider<AbsentListPresenter> absentListPresenterProvider;

    private MembersInjector<AbsentListActivity> absentListActivityMembersInjector;

    /**
     * Held for the life of this component after the constructor's null check.
     */
    private final ActivityModule activityModule;

    private ActivityComponentImpl(ActivityModule activityModuleParam) {
      // Null is rejected here, so activityComponent(null) fails before any injector is built.
      this.activityModule = Preconditions.checkNotNull(activityModuleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Every assignment in this method passes the current value of a field to a create call. Each
      // presenter provider must therefore be assigned before the injector that takes it; reversing
      // a pair would hand the injector a null provider.
      this.mainActivityMembersInjector = MainActivity_MembersInjector.create(mainPresenterProvider);
      
      // LauncherActivity gets the DataManager provider directly rather than a presenter provider.
      this.launcherActivityMembersInjector =
          LauncherActivity_MembersInjector.create(DaggerConfigPersistentComponent.this.dataManagerProvider);
      
      this.signInPresenterProvider = SignInPresenter_Factory.create(DaggerConfigPersistentComponent.this.dataManagerProvider);
      
      // SignInActivity receives both the DataManager provider and the sign-in presenter provider,
      // so signInPresenterProvider must be set first.
      this.signInActivityMembersInjector =
          SignInActivity_MembersInjector.create(
              DaggerConfigPersistentComponent.this.dataManagerProvider, signInPresenterProvider);
      
      // Unlike MainPresenter, this presenter provider and the ones after it are not wrapped in
      // DoubleCheck, so no caching is added here. The unqualified dataManagerProvider resolves to
      // the outer component's field.
      this.registerPresenterProvider =
          RegisterPresenter_Factory.create(
              MembersInjectors.<RegisterPresenter>noOp(), dataManagerProvider);
      
      // This and each injector that follows take only their screen's presenter provider, not the
      // DataManager provider.
      this.registerActivityMembersInjector =
          RegisterActivity_MembersInjector.create(registerPresenterProvider);
      
      this.forgetPasswordPresenterProvider =
          ForgetPasswordPresenter_Factory.create(
              MembersInjectors.<ForgetPasswordPresenter>noOp(), dataManagerProvider);
      
      this.forgetPasswordActivityMembersInjector =
          ForgetPasswordActivity_MembersInjector.create(forgetPasswordPresenterProvider);
      
      this.profilePresenterProvider =
          ProfilePresenter_Factory.create(
              MembersInjectors.<ProfilePresenter>noOp(), dataManagerProvider);
      
      this.profileActivityMembersInjector =
          ProfileActivity_MembersInjector.create(profilePresenterProvider);
      
      this.attendanceSummaryPresenterProvider =
          AttendanceSummaryPresenter_Factory.create(
              MembersInjectors.<AttendanceSummaryPresenter>noOp(),
              dataManagerProvider);
      
      this.attendanceSummaryActivityMembersInjector =
          AttendanceSummaryActivity_MembersInjector.create(attendanceSummaryPresenterProvider);
      
      this.notificationListPresenterProvider =
          NotificationListPresenter_Factory.create(
              MembersInjectors.<NotificationListPresenter>noOp(),
              dataManagerProvider);
      
      this.notificationListActivityMembersInjector =
          NotificationListActivity_MembersInjector.create(notificationListPresenterProvider);
      
      this.absentFormPresenterProvider =
          AbsentFormPresenter_Factory.create(
              MembersInjectors.<AbsentFormPresenter>noOp(), dataManagerProvider);
      
      this.absentFormActivityMembersInjector =
          AbsentFormActivity_MembersInjector.create(absentFormPresenterProvider);
      
      this.registerStudentPresenterProvider =
          RegisterStudentPresenter_Factory.create(
              MembersInjectors.<RegisterStudentPresenter>noOp(), dataManagerProvider);
      
      this.registerStudentActivityMembersInjector =
          RegisterStudentActivity_MembersInjector.create(registerStudentPresenterProvider);
      
      this.studentDetailPresenterProvider =
          StudentDetailPresenter_Factory.create(
              MembersInjectors.<StudentDetailPresenter>noOp(), dataManagerProvider);
      
      this.studentDetailActivityMembersInjector =
          StudentDetailActivity_MembersInjector.create(studentDetailPresenterProvider);
      
      this.notificationDetailPresenterProvider =
          NotificationDetailPresenter_Factory.create(
              MembersInjectors.<NotificationDetailPresenter>noOp(),
              dataManagerProvider);
      
      this.notificationDetailActivityMembersInjector =
          NotificationDetailActivity_MembersInjector.create(notificationDetailPresenterProvider);
      
      this.absentListPresenterProvider =
          AbsentListPresenter_Factory.create(
              MembersInjectors.<AbsentListPresenter>noOp(), dataManagerProvider);
      
      this.absentListActivityMembersInjector =
          AbsentListActivity_MembersInjector.create(absentListPresenterProvider);
    }

    /**
     * Each inject overload only delegates to the matching injector built in initialize(), which
     * fills the activity's fields from the providers it was created with.
     */
    @Override
    public void inject(MainActivity mainActivity) {
      mainActivityMembersInjector.injectMembers(mainActivity);
    }

    @Override
    public void inject(LauncherActivity launcherActivity) {
      launcherActivityMembersInjector.injectMembers(launcherActivity);
    }

    @Override
    public void inject(SignInActivity signInActivity) {
      signInActivityMembersInjector.injectMembers(signInActivity);
    }

    @Override
    public void inject(RegisterActivity registerActivity) {
      registerActivityMembersInjector.injectMembers(registerActivity);
    }

    @Override
    public void inject(ForgetPasswordActivity forgetPasswordActivity) {
      forgetPasswordActivityMembersInjector.injectMembers(forgetPasswordActivity);
    }

    @Override
    public void inject(ProfileActivity profileActivity) {
      profileActivityMembersInjector.injectMembers(profileActivity);
    }

    @Override
    public void inject(AttendanceSummaryActivity attendanceSummaryActivity) {
      attendanceSummaryActivityMembersInjector.injectMembers(attendanceSummaryActivity);
    }

    @Override
    public void inject(NotificationListActivity notificationListActivity) {
      notificationListActivityMembersInjector.injectMembers(notificationListActivity);
    }

    @Override
    public void inject(AbsentFormActivity absentFormActivity) {
      absentFormActivityMembersInjector.injectMembers(absentFormActivity);
    }

    @Override
    public void inject(RegisterStudentActivity registerStudentActivity) {
      registerStudentActivityMembersInjector.injectMembers(registerStudentActivity);
    }

    @Override
    public void inject(StudentDetailActivity studentDetailActivity) {
      studentDetailActivityMembersInjector.injectMembers(studentDetailActivity);
    }

    @Override
    public void inject(NotificationDetailActivity notificationDetailActivity) {
      notificationDetailActivityMembersInjector.injectMembers(notificationDetailActivity);
    }

    @Override
    public void inject(AbsentListActivity absentListActivity) {
      absentListActivityMembersInjector.injectMembers(absentListActivity);
    }
  }

  public static final class Builder {
    /**
     * Stays null until applicationComponent() is called, and build() checks it.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming ApplicationComponent if applicationComponent() was never
     * called. Otherwise each call builds a separate component; two build() calls on one builder
     * give two components, each with its own MainPresenter cache.
     */
    public ConfigPersistentComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConfigPersistentComponent(this);
    }

    /**
     * Rejects null at once, so a missing component shows up here rather than in build(). A second
     * call replaces the first value, and the builder is returned for chaining.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
