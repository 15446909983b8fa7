/*
 * Shows one student's attendance counts for a chosen month and year, and lets the user switch to
 * another period. onCreate injects the presenter, binds the views, reads the student from the
 * intent and defaults the period to the current month. It then attaches itself to the presenter
 * and asks it for data, and the presenter answers through showProgress and showData. The filter
 * menu item opens a dialog whose submit overwrites the month and year fields and asks again for
 * the same student. Those two fields are therefore shared by onCreate, the dialog and every later
 * request.
 */
package com.dalnonex.app.ui.attendancesummary;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnonex.app.R;
import com.dalnonex.app.data.model.AttendanceSummary;
import com.dalnonex.app.data.model.Student;
import com.dalnonex.app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class AttendanceSummaryActivity extends BaseActivity implements AttendanceSummaryMvpView{

    @BindView(R.id.text_late)TextView textLate;
    @BindView(R.id.text_sakit)TextView textSakit;
    @BindView(R.id.text_izin)TextView textIzin;
    @BindView(R.id.text_nama_siswa)TextView textNamaSiswa;
    @BindView(R.id.text_nama_kelas)TextView textNamaKelas;
    @BindView(R.id.text_periode)TextView textPeriode;
    @BindView(R.id.text_terlambat_dengan_ijin)TextView textTerlambatDenganIjin;
    @BindView(R.id.text_terlambat_tanpa_ijin)TextView textTerlambatTanpaIjin;
    @BindView(R.id.text_pulang_cepat)TextView textPulangCepat;
    @BindView(R.id.text_pulang_cepat_dengan_ijin)TextView textPulangCepatDenganIjin;
    @BindView(R.id.text_pulang_cepat_tanpa_ijin)TextView textPulangCepatTanpaIjin;
    @BindView(R.id.text_absen)TextView textAbsen;
    @BindView(R.id.progress)ProgressBar progress;

    @Inject
    AttendanceSummaryPresenter presenter;

    private Student student;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_summary);

        activityComponent().inject(this);
        ButterKnife.bind(this);

        student = getIntent().getParcelableExtra("STUDENT_PARAM");
        // Calendar.MONTH counts from zero, so adding one gives 1 to 12 (March gives 2, so 3). The
        // dialog subtracts the one again to pick the spinner position.
        month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        year = Calendar.getInstance().get(Calendar.YEAR);

        // The view is attached before getData because getData calls back into the view to show
        // progress at once.
        presenter.attachView(this);
        presenter.getData(student, month, year);

        // The up arrow reaches onOptionsItemSelected as android.R.id.home, which is handled there
        // as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter's reference to this activity and the calls it still has in flight.
        presenter.detachView();
    }

    @Override
    public void showData(AttendanceSummary history) {
        // The student shown is the one read from the intent, not one taken from the response.
        textNamaSiswa.setText(student.getName());
        textNamaKelas.setText("Kelas : " + student.getClassName());

        textPeriode.setText(history.getMonthScanDate() + " - " + history.getYearScanDate());
        // Appending to a string makes each count show as its number; a bare int passed to setText
        // would be read as a string resource id.
        textLate.setText(history.getDta() + "");
        textTerlambatDenganIjin.setText(history.getDtr() + "");
        textTerlambatTanpaIjin.setText(history.getDtl() + "");
        textPulangCepat.setText(history.getPca() + "");
        textPulangCepatDenganIjin.setText(history.getPcr() + "");
        textPulangCepatTanpaIjin.setText(history.getPcp() + "");
        textSakit.setText(history.getSkt() + "");
        textIzin.setText(history.getIzn() + "");
        textAbsen.setText(history.getTms() + "");
    }

    @Override
    public void showProgress(boolean show) {
        // GONE also takes the bar out of the layout, so it leaves no empty space when hidden.
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter, menu);
        return true;
    }

    /**
     * Month runs 1 to 12. Both fields are set in onCreate and replaced on each filter submit, so
     * the dialog reopens on the last period requested.
     */
    private int month;
    private int year;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true, and any other item goes to the superclass.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_filter:
                openFilterDialog();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void openFilterDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.filter_bln_tgl_dialog);
        dialog.setTitle("Filter Data");
        final Spinner spinner = dialog.findViewById(R.id.spMonth);
        final TextView labelUdc = dialog.findViewById(R.id.labelUDC);
        final Spinner spinnerUdc = dialog.findViewById(R.id.spUDC);
        final EditText editYear = dialog.findViewById(R.id.txYear);
        Button buttonSubmit = dialog.findViewById(R.id.btnSubmit);
        Button buttonCancel = dialog.findViewById(R.id.btnCancel);
        // The dialog layout also holds a second label and spinner, which are hidden so that only
        // month and year can be chosen.
        labelUdc.setVisibility(View.GONE);
        spinnerUdc.setVisibility(View.GONE);
        List<String> months = new ArrayList<>();
        for (int i = 1 ; i <= 12 ; i++){
            months.add(Integer.toString(i));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, months);
        spinner.setAdapter(adapter);
        spinner.setSelection(month-1);
        editYear.setText(year+"");
        buttonSubmit.setOnClickListener(view -> {
            // A year that is not a number keeps the dialog open.
            if (!editYear.getText().toString().matches("\\d{1,9}")) return;
            dialog.dismiss();
            month = Integer.parseInt(spinner.getSelectedItem().toString());
            // With at most nine digits the year cannot overflow parseInt, because 999999999 is
            // below Integer.MAX_VALUE.
            year = Integer.parseInt(editYear.getText().toString());
            // The fields are updated before the request, so the next dialog starts on this period.
            presenter.getData(student, month, year);
        });
        buttonCancel.setOnClickListener(view -> {
            // Cancel leaves month and year as they were and makes no request.
            dialog.dismiss();
        });
        dialog.show();
    }
}
