/*
 * Shows the user's profile, lets the user change the password, and lets the user pick or
 * photograph a new profile picture and upload it. ProfilePresenter does the network work and
 * answers through ProfileMvpView. onCreate injects, binds the views, attaches the presenter and
 * loads the profile. Choosing an image records its Uri in filePath and enables the upload button.
 * submitImage turns that Uri into a File path for the presenter. After a successful upload, the
 * profile is reloaded, which clears the selection again.
 */
package com.dalnonex.app.ui.profile;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalnonex.app.R;
import com.dalnonex.app.data.model.User;
import com.dalnonex.app.ui.base.BaseActivity;
import com.dalnonex.app.util.DialogFactory;

import java.io.File;

import javax.inject.Inject;

public class ProfileActivity extends BaseActivity implements ProfileMvpView {

    /**
     * Ties the chooser launched in onUploadImage to the result check in onActivityResult; any
     * other request code is ignored there.
     */
    private static final int PICK_IMAGE_REQUEST = 1;

    @BindView(R.id.text_email)
    TextView textEmail;
    @BindView(R.id.text_nama)
    TextView textNama;
    @BindView(R.id.text_no_hp)
    TextView textNoHp;
    @BindView(R.id.text_company)
    TextView textCompany;
    @BindView(R.id.text_password)
    EditText textPassword;
    @BindView(R.id.text_new_password)
    EditText textNewPassword;
    @BindView(R.id.text_password_retype)
    EditText textPasswordRetype;
    @BindView(R.id.button_submit)
    Button buttonSubmit;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.image_view_prof_pic)
    ImageView imageViewProfPic;
    @BindView(R.id.text_img_file)
    EditText textImgFile;
    @BindView(R.id.button_upload_image)
    Button buttonUploadImage;

    @Inject
    ProfilePresenter presenter;

    /**
     * Set only by onActivityResult and read by submitImage; it stays null until a successful pick.
     */
    private Uri filePath;
    /**
     * A fresh media entry is created on each chooser launch, and it is used as the fallback Uri
     * when the result carries none.
     */
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // The order matters: the presenter must be injected before attachView, and the views must
        // be bound before getData, because the presenter calls showProgress on this activity at
        // once.
        activityComponent().inject(this);
        ButterKnife.bind(this);
        presenter.attachView(this);

        presenter.getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter's reference to this activity and the calls it still has in flight.
        presenter.detachView();
    }

    @Override
    public void showProfile(User user) {
        // The image path from the user record is joined to the server address with a slash; for
        // example, "a.jpg" becomes server_url followed by "/a.jpg".
        String photoUrl = getString(R.string.server_url) + "/" + user.getUserImg();
        // The placeholder shows while the image loads, and fitCenter scales it to fit the view
        // without cropping.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_user_pic)
                .fitCenter();
        Glide.with(this).load(photoUrl).apply(options).into(imageViewProfPic);
        textNama.setText(user.getFirstName());
        textEmail.setText(user.getEmail());
        textCompany.setText(user.getCompany());
        textNoHp.setText(user.getPhone());
        // Every profile load resets the upload state, so after an upload the user must pick a new
        // image before the button works again.
        textImgFile.setText("");
        buttonUploadImage.setEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The action bar's home button behaves the same as the back key.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @OnClick(R.id.button_submit)
    public void onViewClicked() {
        String oldPassString = textPassword.getText().toString();
        String newPassString = textNewPassword.getText().toString();
        String newRetypePassString = textPasswordRetype.getText().toString();

        // All three fields go to the presenter as typed; no comparison of the new and retyped
        // values happens here.
        presenter.changePassword(oldPassString, newPassString, newRetypePassString);

    }

    @Override
    public void showProgress(boolean isLoading) {
        // GONE, unlike INVISIBLE, also frees the bar's layout space.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSuccess(String message) {
        // Pressing OK on the dialog closes this screen.
        DialogFactory.createOkDialogWithListener(this, "Success", message, (dialogInterface, i) -> finish()).show();
    }

    @OnClick(R.id.button_choose_image)
    public void onUploadImage() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
        photoPickerIntent.setType("image/*");
        photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera saves its photo into this new media entry and returns no Uri of its own.
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, photoPickerIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Upload Image");
        // The camera intent is offered next to the apps that answer the picker intent, all in one
        // chooser.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
        startActivityForResult(chooserIntent, PICK_IMAGE_REQUEST);
    }

    @OnClick(R.id.button_upload_image)
    public void submitImage() {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        try {
            // Asks the content resolver for the file-system path column of the picked Uri. If the
            // cursor is null, nothing is uploaded and no dialog appears.
            Cursor cursor = getContentResolver().query(filePath, filePathColumn, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                String imgDecodableString;
                try {
                    imgDecodableString = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                } finally {
                    cursor.close();
                }
                File file = new File(imgDecodableString);
                presenter.uploadProfilePic(file);
            }
        } catch (Exception e) {
            // Any exception from the query, the column read or the upload call shows a dialog
            // built from the exception message and a fixed text.
            DialogFactory.createSimpleOkErrorDialog(this, e.getMessage(), "Tidak dapat memuat file yang dipilih").show();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with a Uri enables upload: a picked image's comes with the result,
        // a camera photo's is cameraUri. Any other result leaves the previous selection and button
        // state unchanged.
        Uri picked = data != null && data.getData() != null ? data.getData() : cameraUri;
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && picked != null) {
            filePath = picked;
            textImgFile.setText(filePath.getPath());
            buttonUploadImage.setEnabled(true);
        }
    }

    @Override
    public void onImageSubmitted(String message) {
        // The message is not shown; reloading the profile refreshes the picture and, through
        // showProfile, disables upload until a new image is picked.
        presenter.getData();
    }
}
