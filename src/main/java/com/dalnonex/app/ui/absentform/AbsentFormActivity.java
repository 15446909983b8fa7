/*
 * Screen for filling in and sending an absence request for the student passed in the intent,
 * either a new request or an existing one to edit. It binds its views and asks the presenter for
 * the absence types. Only when those arrive does fillForm load the request from the intent and
 * match its type in the spinner. Sending reads the fields back into the request and, depending on
 * its id, asks the presenter to add or edit it. The presenter reports back through showProgress,
 * fillAbsentType and showSuccess.
 */
package com.dalnonex.app.ui.absentform;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.dalnonex.app.R;
import com.dalnonex.app.data.model.AbsentRequest;
import com.dalnonex.app.data.model.Student;
import com.dalnonex.app.data.model.UDC;
import com.dalnonex.app.ui.base.BaseActivity;
import com.dalnonex.app.util.DatePickerFragment;
import com.dalnonex.app.util.DialogFactory;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class AbsentFormActivity extends BaseActivity implements AbsentFormMvpView {
    @Inject
    AbsentFormPresenter presenter ;

    @BindView(R.id.progress)ProgressBar progress;
    @BindView(R.id.image_absent_request)ImageView imgAbsentRequest;
    @BindView(R.id.text_tanggal_absent_request)EditText txTanggal;
    @BindView(R.id.spinner_absent_request_type)Spinner spinnerAbsentType;
    @BindView(R.id.text_catatan)EditText txCatatan;

    /**
     * Backing list shared with absentTypeAdapter; it is cleared and refilled in place so the
     * adapter shows the new items after notifyDataSetChanged.
     */
    private List<UDC> absentTypeList;
    private ArrayAdapter absentTypeAdapter;
    private AwesomeValidation mAwesomeValidation;
    /**
     * Pattern dd/MM/yyyy, used both to show dates in the date field and to parse them back on
     * send, so the two directions always agree.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Image picked for upload; while it is null, sending leaves the request's own image file
     * unchanged.
     */
    private File imgFile;
    private Student student;
    public final static String WINDOW_TITLE = "WINDOW_TITLE";
    public final static String ABSENT_REQUEST_EXTRA = "ABSENT_REQUEST_EXTRA";
    /**
     * Request being edited or created; it stays null until fillForm runs, which happens only after
     * the types arrive.
     */
    AbsentRequest absentRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_absent_form);
        activityComponent().inject(this);
        ButterKnife.bind(this);

        // Its fields are copied onto the request on send, so this extra has to be present before
        // sending.
        student = getIntent().getParcelableExtra("STUDENT_PARAM");
        // Attached before getAbsentType below, because the presenter calls straight back into the
        // view for progress and results.
        presenter.attachView(this);
        absentTypeList = new ArrayList<>();
        absentTypeAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, absentTypeList);
        absentTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAbsentType.setAdapter(absentTypeAdapter);
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", new Locale("in"));
        txTanggal.setText(dateFormat.format(new Date()));
        txTanggal.setOnClickListener(v -> {
            DatePickerFragment newFragment = new DatePickerFragment(v);
            newFragment.show(getFragmentManager(), "Tanggal Ijin");
        });
        // Checked on send; onSubmit goes ahead only when validate() returns true.
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        String windowTitle = getIntent().getStringExtra(WINDOW_TITLE);
        getSupportActionBar().setTitle(windowTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Last step of setup: the response to this fetch triggers fillAbsentType, which in turn
        // runs fillForm.
        presenter.getAbsentType();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter's reference to this activity and the calls it still has in flight.
        presenter.detachView();
    }

    @Override
    public void showProgress(boolean isShow) {
        progress.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void fillAbsentType(List<UDC> list) {
        // Refilling the same list object keeps the adapter bound to it; assigning a new list would
        // leave the spinner showing the old items.
        absentTypeList.clear();
        absentTypeList.addAll(list);
        absentTypeAdapter.notifyDataSetChanged();
        // Runs only once the types are loaded, so that the saved type can be found among them.
        fillForm();
    }

    private void fillForm() {
        // A present ABSENT_REQUEST_EXTRA means edit mode; without it a fresh AbsentRequest is
        // created.
        absentRequest = getIntent().getParcelableExtra(ABSENT_REQUEST_EXTRA);
        if(absentRequest != null){
            txTanggal.setText(dateFormat.format(absentRequest.getAbsenceDate()));
            txCatatan.setText(absentRequest.getDescription());
            // Selects the first type whose UDC value equals the saved one. For example, types [A,
            // B] with a saved B select index 1; if nothing matches, the spinner keeps its current
            // selection.
            for(int i=0; i<absentTypeList.size(); i++){
                if(absentTypeList.get(i).getUdcValue().equals(absentRequest.getAbsTypeUDC())){
                    spinnerAbsentType.setSelection(i);
                    break;
                }
            }
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_user_pic)
                    .fitCenter();
            // Loads the stored request image, showing the placeholder until it is ready and
            // scaling it to fit.
            Glide.with(this).load(absentRequest.getReqImg()).apply(options).into(imgAbsentRequest);
        }else{
            absentRequest = new AbsentRequest();
        }
    }

    @Override
    public void showSuccess(String message) {
        // Pressing OK in the dialog also closes the screen.
        DialogFactory.createOkDialogWithListener(this, "Success", message,
                (dialog, which) -> {
                    finish();
                })
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.submit_form, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items handled here report true; anything else defers to the superclass.
        boolean retVal = true;
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_send:
                onSubmit();
                break;
            default: retVal = super.onOptionsItemSelected(item);
        }
        return retVal;
    }
    @OnClick({R.id.image_absent_request, R.id.button_choose_image})
    public void onUploadImage() {
        ImagePicker.create(this)
                .single()
                .showCamera(true)
                .start();

    }
    @OnClick(R.id.button_remove_image)
    public void onRemoveImage() {
        imgAbsentRequest.setImageBitmap(null);
        imgFile = null;
    }

    public void onSubmit(){
        // absentRequest is set by fillForm once the types have arrived; until then send does nothing.
        if (absentRequest != null && mAwesomeValidation.validate()) {
            // Copies the identifying fields from the student passed in the intent.
            absentRequest.setSchId(student.getSchid());
            absentRequest.setSchoolId(student.getSchoolId());
            absentRequest.setStudentName(student.getName());
            absentRequest.setNisn(student.getNisn());
            absentRequest.setNik(student.getNik());

            // Stores the selected type's UDC value, not its display text.
            absentRequest.setAbsTypeUDC(((UDC) spinnerAbsentType.getSelectedItem()).getUdcValue());
            // Appending to an empty string turns the Editable into a String.
            absentRequest.setDescription(txCatatan.getText()+"");
            try {
                // Parses with the same dd/MM/yyyy format; on a ParseException only the stack trace
                // is printed, and the date already on the request is kept.
                absentRequest.setAbsenceDate(dateFormat.parse(txTanggal.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            absentRequest.setDocLink("");

            if(imgFile != null){
                absentRequest.setImgFile(imgFile);
            }
            // An id of zero or less marks a request that has not been stored yet, so it is added;
            // a positive id, for example 12, is edited instead.
            if(absentRequest.getId() <= 0){
                presenter.addAbsentRequest(absentRequest);
            }else{
                presenter.editAbsentRequest(absentRequest);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ImagePicker decides whether this result belongs to it; the superclass still receives
        // every result afterwards.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            Image image = ImagePicker.getFirstImageOrNull(data);
            // The file is recorded even if it does not exist; only the preview depends on
            // exists().
            imgFile = new File(image.getPath());
            if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                // Cancels any Glide load into the view first, so that a pending remote image
                // cannot overwrite the new bitmap.
                Glide.with(this).clear(imgAbsentRequest);
                imgAbsentRequest.setImageBitmap(myBitmap);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
