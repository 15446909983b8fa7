/*
 * Hosts the signed-in screen: a toolbar with a navigation drawer whose header shows the stored
 * user, and a content frame that holds the student list. MainPresenter fetches the students and
 * calls back through showProgress and showStudent, which swaps in a new StudentListFragment. That
 * fragment reports taps and swipe-to-refresh back here through its listener interface. Drawer
 * items open the register, profile and FCM detail screens or log out, and onResume shows a dialog
 * when the current intent carries both a title and a message.
 */
package com.dalnonex.app.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnonex.app.R;
import com.dalnonex.app.data.model.Student;
import com.dalnonex.app.data.model.User;
import com.dalnonex.app.ui.FCMDetailActivity;
import com.dalnonex.app.ui.base.BaseActivity;
import com.dalnonex.app.ui.notificationlist.NotificationListActivity;
import com.dalnonex.app.ui.profile.ProfileActivity;
import com.dalnonex.app.ui.registerstudent.RegisterStudentActivity;
import com.dalnonex.app.util.DialogFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener , MainMvpView, StudentListFragment.OnFragmentInteractionListener {
    /**
     * Tag under which the list fragment is placed in the content frame.
     */
    private static final String LIST_STUDENT_FRAGMENT = "LIST_STUDENT_FRAGMENT";
    /**
     * Extra key under which a tapped Student is handed to NotificationListActivity.
     */
    public static final String STUDENT_PARAM = "STUDENT_PARAM";

    @Inject
    MainPresenter presenter;
    @BindView(R.id.progress)
    ProgressBar progress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle draws the toolbar's drawer icon; syncState() matches that icon to the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Injection must come first so presenter is set, and binding must come before
        // getStudentList(), whose first step calls showProgress() and so needs the bound progress
        // bar.
        activityComponent().inject(this);
        ButterKnife.bind(this);
        presenter.attachView(this);

        User user = presenter.getUser();
        // With no signed-in user the header is left unfilled and no student list is requested.
        if (user == null) {
            logout();
        }else{
            // The header fields are looked up on the drawer's header view, not the activity; the
            // shown name is first and last name joined by one space.
            View headerView = navigationView.getHeaderView(0);
            TextView username = headerView.findViewById(R.id.text_username);
            TextView email = headerView.findViewById(R.id.text_email);
            username.setText(user.getFirstName()+" "+user.getLastName());
            email.setText(user.getEmail());
            presenter.getStudentList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter's reference to this activity and the calls it still has in flight.
        presenter.detachView();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        // Keep the latest intent so onResume() reads its extras
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Bundle b = getIntent().getExtras();

        if (b != null) {
            // Extras without these keys read as empty, so no dialog is shown for them.
            String message = b.getString("message", "");
            String title = b.getString("title", "");

            assert message != null;
            assert title != null;

            if (!(message.isEmpty() || title.isEmpty())) {
                DialogFactory.createOkDialogWithListener(this, title, message, null ).show();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and leaves the screen only when the drawer is already
        // closed.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }



    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.nav_logout:
                openLogout();
                break;
            case R.id.nav_register:
                openRegister();
                break;
            case R.id.nav_profile:
                openProfile();
                break;
            case R.id.nav_fcm:
                openFcmDetail();
                break;
        }

        // The drawer closes after every selection, including ids not handled above, and returning
        // true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Asks the presenter to clear the session in the background, then runs the base activity's
     * logout() without waiting for it.
     */
    private void openLogout() {
        presenter.logout();
        logout();
    }

    private void openRegister() {
        Intent registerAct = new Intent(this, RegisterStudentActivity.class);
        startActivity(registerAct);
    }

    private void openProfile() {
        Intent profileAct = new Intent(this, ProfileActivity.class);
        startActivity(profileAct);
    }

    private void openFcmDetail() {
        Intent fcmAct = new Intent(this, FCMDetailActivity.class);
        startActivity(fcmAct);
    }

    @Override
    public void showStudent(List<Student> studentList) {
        // Each call builds a fresh fragment and replaces whatever the content frame holds, so a
        // refresh discards the old list and its scroll position.
        FragmentManager fm = getSupportFragmentManager();
        StudentListFragment fragment = new StudentListFragment();
        Bundle b = new Bundle();
        // The list must really be an ArrayList, since the cast is only checked at run time; the
        // fragment reads it back under STUDENT_LIST in its onCreate().
        b.putParcelableArrayList(StudentListFragment.STUDENT_LIST, (ArrayList<? extends Parcelable>) studentList);
        fragment.setArguments(b);
        fm.beginTransaction()
                .replace(R.id.content_frame,fragment,LIST_STUDENT_FRAGMENT)
                .commit();
    }

    private void openStudentNotif(Student s){
        Intent notifList = new Intent(this, NotificationListActivity.class);
        notifList.putExtra(STUDENT_PARAM, s);
        startActivity(notifList);
    }

    @Override
    public void onClickItem(Student student) {
        openStudentNotif(student);
    }

    @Override
    public void onSwipeRefresh() {
        presenter.getStudentList();
    }

    @Override
    public void showProgress(boolean show) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        progress.setVisibility(show?View.VISIBLE:View.GONE);
    }
}
