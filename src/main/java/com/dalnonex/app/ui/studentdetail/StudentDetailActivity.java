/*
 * Screen for one child's details. onCreate injects the presenter, binds the views, attaches itself
 * as the presenter's view and asks for the child by the NISN of the Student extra. The presenter
 * answers through showProgress and showStudent, which start two Glide image loads and fill four
 * text fields. onDestroy detaches, so answers that arrive later no longer reach this activity. The
 * up arrow in the action bar acts as back.
 */
package com.dalnonex.app.ui.studentdetail;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalnonex.app.R;
import com.dalnonex.app.data.model.Student;
import com.dalnonex.app.ui.base.BaseActivity;

import javax.inject.Inject;

/**
 * Shows one child's details, loaded from the server by the NISN of the Student passed under
 * "STUDENT_PARAM".
 */
public class StudentDetailActivity extends BaseActivity implements StudentDetailMvpView {

    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.img_school_logo)
    ImageView schoolLogo;
    @BindView(R.id.tx_school_name)
    TextView txSchoolName;
    @BindView(R.id.student_photo)
    ImageView studentPhoto;
    @BindView(R.id.tx_student_name)
    TextView txStudentName;
    @BindView(R.id.tx_student_nik)
    TextView txStudentNik;
    @BindView(R.id.tx_student_class)
    TextView txStudentClass;

    @Inject
    StudentDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_detail);

        // Injection must come before attachView below, since presenter is null until then;
        // ButterKnife.bind must come before getStudent, which calls showProgress on the bound
        // progress bar at once.
        activityComponent().inject(this);
        ButterKnife.bind(this);

        presenter.attachView(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Only the NISN of the passed Student is used; every field shown comes from the server's
        // answer to getStudent.
        Student student = getIntent().getParcelableExtra("STUDENT_PARAM");
        presenter.getStudent(student.getNisn());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter's reference to this activity and the calls it still has in flight.
        presenter.detachView();
    }

    @Override
    public void showStudent(Student student) {
        // One options object serves both images: the placeholder shows until a load finishes, and
        // fitCenter scales each picture to fit its ImageView.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_user_pic)
                .fitCenter();

        Glide.with(this)
                .load(student.getSchoolImg())
                .apply(requestOptions)
                .into(schoolLogo);
        Glide.with(this)
                .load(student.getStudentImg())
                .apply(requestOptions)
                .into(studentPhoto);
        txSchoolName.setText(student.getSchoolName());
        txStudentName.setText(student.getName());
        // Labels are fixed prefixes joined to the server's values, e.g. a class name of 5A gives
        // "Kelas 5A".
        txStudentNik.setText("No Induk : " + student.getSchid());
        txStudentClass.setText("Kelas " + student.getClassName());
    }

    @Override
    public void showProgress(boolean show) {
        // GONE rather than INVISIBLE, so the hidden bar takes no space in the layout.
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; the event is consumed here so the
        // superclass does not handle it too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
