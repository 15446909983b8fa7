/*
 * Lets a signed-in user link a student by scanning a QR code. The toolbar's scan action opens the
 * ZXing scanner, the scanned text goes to the presenter to fetch the student, and showStudent
 * fills the card and reveals the confirmation panel. Pressing OK then registers that student under
 * the signed-in user's email with the same code, and the success dialog closes the screen. The
 * qrcode and student fields carry state between these steps, and the confirmation panel stays
 * hidden until showStudent has stored a student.
 */
package com.dalnonex.app.ui.registerstudent;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.dalnonex.app.R;
import com.dalnonex.app.data.model.Student;
import com.dalnonex.app.data.model.User;
import com.dalnonex.app.ui.base.BaseActivity;
import com.dalnonex.app.util.DialogFactory;

import javax.inject.Inject;

public class RegisterStudentActivity extends BaseActivity implements RegisterStudentMvpView {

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

    @BindView(R.id.ll_confirmation)
    LinearLayout llConfirmation;

    @BindView(R.id.button_cancel)
    Button btnCancel;

    @BindView(R.id.button_ok)
    Button btnOk;

    @Inject RegisterStudentPresenter presenter;

    /**
     * The last scanned code, set before the lookup starts and sent again when OK is pressed.
     */
    private String qrcode;

    /**
     * Set only by showStudent, so it holds the student the panel currently shows.
     */
    private Student student;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_student);
        activityComponent().inject(this);
        ButterKnife.bind(this);
        presenter.attachView(this);
        // The up arrow this enables arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Starts hidden because nothing has been scanned yet, so there is no student to confirm.
        llConfirmation.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter's reference to this activity and the calls it still has in flight.
        presenter.detachView();
    }

    @Override
    public void showStudent(Student student) {

        // One options object serves both images: the placeholder shows until each load finishes,
        // and fitCenter scales the image to fit its view.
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
        // For example, a schid of 123 shows as "No Induk : 123".
        String noInduk = "No Induk : "+student.getSchid();
        txStudentNik.setText(noInduk);
        // A class name of 7A shows as "Kelas 7A".
        String kelas = "Kelas "+student.getClassName();
        txStudentClass.setText(kelas);
        // The panel is shown and the student stored in the same call, so onBtnOkClicked reads the
        // nisn of the student on screen.
        llConfirmation.setVisibility(View.VISIBLE);
        this.student = student;
    }

    @Override
    public void showProgress(boolean show){
        progress.setVisibility(show ? View.VISIBLE:View.GONE);
    }

    @Override
    public void showSuccess(String message){
        DialogFactory.createOkDialogWithListener(this,
                "Success",
                message,
                (dialog, which) -> finish()).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.scan_qr, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves like back, leaving without registering.
                onBackPressed();
                return true;
            case R.id.action_scan:
                startScan();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    void startScan(){
        IntentIntegrator scanIntegrator = new IntentIntegrator(this);
        // Lets the scanner rotate with the device instead of holding a fixed orientation.
        scanIntegrator.setOrientationLocked(false);
        // Starts the scanner for a result, which comes back through onActivityResult.
        scanIntegrator.initiateScan();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // Returns null when the request code isn't the scanner's, so unrelated results fall to the
        // else branch.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (result != null) {
            // Null contents means the scan ended without a code.
            if (result.getContents() == null) {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
                llConfirmation.setVisibility(View.GONE);
            } else {
                Toast.makeText(this, "Scanned.... loading data ", Toast.LENGTH_LONG).show();
                // Hidden until the new code resolves, so OK can't send the last student with it.
                llConfirmation.setVisibility(View.GONE);
                // Stored before the lookup so OK later sends the same code the student was fetched
                // with.
                this.qrcode = result.getContents();
                presenter.getStudentByCode(qrcode);
            }
        } else {
            // Not a scanner result, so the superclass handles it.
            super.onActivityResult(requestCode, resultCode, data);
            llConfirmation.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.button_cancel)
    void onBtnCancelClicked(){
        finish();
    }

    @OnClick(R.id.button_ok)
    void onBtnOkClicked(){
        // Reads the signed-in user from stored preferences; its email becomes the parent email for
        // the registration.
        User user = presenter.getUser();
        presenter.registerStudent(user.getEmail(), student.getNisn(), qrcode);
    }
}
