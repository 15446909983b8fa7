/*
 * Dialog fragment that opens a date picker at today's date and, once a date is set, writes it into
 * the view given at construction. That view must be an EditText, because onDateSet casts it.
 */
package com.dalnonex.app.util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker opened from an EditText; the picked date is written into it as dd/MM/yyyy.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private final View mView;

    public DatePickerFragment(View view) {
        mView = view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // DatePicker passes a zero-based month, as Calendar expects, so month 0 is January; the
        // time of day is left as now and never printed.
        c.set(year, month, dayOfMonth);
        ((EditText) mView).setText(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(c.getTime()));
    }
}
