/*
 * ButterKnife binding that finds each view id used by the activity and assigns it to the matching
 * field, and later clears those fields. The constructors must run after the layout is set, or the
 * lookups fail.
 */
package com.dalnonex.app.ui.attendancesummary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnonex.app.R;

public class AttendanceSummaryActivity_ViewBinding implements Unbinder {
  private AttendanceSummaryActivity target;

  @UiThread
  public AttendanceSummaryActivity_ViewBinding(AttendanceSummaryActivity target) {
    // The decor view is used as the root, so an id anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceSummaryActivity_ViewBinding(AttendanceSummaryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view is not of the given class. A layout change that drops one of these ids therefore
    // fails at bind time.
    target.textLate = Utils.findRequiredViewAsType(source, R.id.text_late, "field 'textLate'", TextView.class);
    target.textSakit = Utils.findRequiredViewAsType(source, R.id.text_sakit, "field 'textSakit'", TextView.class);
    target.textIzin = Utils.findRequiredViewAsType(source, R.id.text_izin, "field 'textIzin'", TextView.class);
    target.textNamaSiswa = Utils.findRequiredViewAsType(source, R.id.text_nama_siswa, "field 'textNamaSiswa'", TextView.class);
    target.textNamaKelas = Utils.findRequiredViewAsType(source, R.id.text_nama_kelas, "field 'textNamaKelas'", TextView.class);
    target.textPeriode = Utils.findRequiredViewAsType(source, R.id.text_periode, "field 'textPeriode'", TextView.class);
    target.textTerlambatDenganIjin = Utils.findRequiredViewAsType(source, R.id.text_terlambat_dengan_ijin, "field 'textTerlambatDenganIjin'", TextView.class);
    target.textTerlambatTanpaIjin = Utils.findRequiredViewAsType(source, R.id.text_terlambat_tanpa_ijin, "field 'textTerlambatTanpaIjin'", TextView.class);
    target.textPulangCepat = Utils.findRequiredViewAsType(source, R.id.text_pulang_cepat, "field 'textPulangCepat'", TextView.class);
    target.textPulangCepatDenganIjin = Utils.findRequiredViewAsType(source, R.id.text_pulang_cepat_dengan_ijin, "field 'textPulangCepatDenganIjin'", TextView.class);
    target.textPulangCepatTanpaIjin = Utils.findRequiredViewAsType(source, R.id.text_pulang_cepat_tanpa_ijin, "field 'textPulangCepatTanpaIjin'", TextView.class);
    target.textAbsen = Utils.findRequiredViewAsType(source, R.id.text_absen, "field 'textAbsen'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceSummaryActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the object records itself as unbound even as it
    // resets them.
    this.target = null;

    // Nulling each field drops the activity's references to its views. Any later access to them,
    // such as in showData, then meets null.
    target.textLate = null;
    target.textSakit = null;
    target.textIzin = null;
    target.textNamaSiswa = null;
    target.textNamaKelas = null;
    target.textPeriode = null;
    target.textTerlambatDenganIjin = null;
    target.textTerlambatTanpaIjin = null;
    target.textPulangCepat = null;
    target.textPulangCepatDenganIjin = null;
    target.textPulangCepatTanpaIjin = null;
    target.textAbsen = null;
    target.progress = null;
  }
}
