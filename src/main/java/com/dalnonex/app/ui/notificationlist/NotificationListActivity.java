/*
 * Lists one student's notifications page by page for a chosen month, year and type. onCreate reads
 * the Student from the Intent, sets the paging and filter state, and asks the presenter for page
 * 1. The presenter answers through showNotificationList, which appends rows, and through
 * fillNotifType, which fills the filter dialog's type spinner. Scrolling down, swipe-to-refresh
 * and the filter's submit button all reuse the same state fields to request more rows. Tapping a
 * row opens the detail screen.
 */
package com.dalnonex.app.ui.notificationlist;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import butterknife.OnClick;

import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.items.ProgressItem;
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener;
import com.dalnonex.app.R;
import com.dalnonex.app.data.model.Notification;
import com.dalnonex.app.data.model.Student;
import com.dalnonex.app.data.model.UDC;
import com.dalnonex.app.ui.absentlist.AbsentListActivity;
import com.dalnonex.app.ui.attendancesummary.AttendanceSummaryActivity;
import com.dalnonex.app.ui.base.BaseActivity;
import com.dalnonex.app.ui.notificationdetail.NotificationDetailActivity;
import com.dalnonex.app.ui.studentdetail.StudentDetailActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class NotificationListActivity extends BaseActivity implements NotificationListMvpView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.text_nama_siswa)
    TextView textNamaSiswa;
    @BindView(R.id.text_nama_kelas)
    TextView textNamaKelas;
    @BindView(R.id.text_periode)
    TextView textPeriode;

    /**
     * The outer adapter holds the notification rows; itemAdapter, added to it at order 1, only
     * ever holds the disabled progress row shown while a page loads.
     */
    FastItemAdapter<NotificationItem> adapter;
    ItemAdapter itemAdapter;

    private Student student;

    /**
     * page is counted from 1, and size is the number of rows asked for per request.
     */
    private int page;
    private int size;

    /**
     * month holds 1 to 12 as sent to the presenter, not Calendar's zero-based value.
     */
    private int month;
    private int year;
    private String type;

    private EndlessRecyclerOnScrollListener scrollListener;

    @Inject
    NotificationListPresenter presenter;

    /**
     * Backing list of the type spinner; it is recreated each time the dialog opens and filled when
     * the presenter calls fillNotifType.
     */
    private List notifTypeList;
    private ArrayAdapter notifTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_list);

        // Injection must precede attachView, since presenter is null until this call.
        activityComponent().inject(this);
        ButterKnife.bind(this);

        presenter.attachView(this);

        adapter = new FastItemAdapter<>();
        itemAdapter = ItemAdapter.items();
        adapter.addAdapter(1, itemAdapter);

        // Configure the recyclerView
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        student = getIntent().getParcelableExtra("STUDENT_PARAM");

        page = 1;
        size = 5;
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; March comes back as 2 and is
        // stored as 3.
        month = Calendar.getInstance().get(Calendar.MONTH)+1;
        year = Calendar.getInstance().get(Calendar.YEAR);
        type = "";

        // Loads the next page while scrolling down; only downward scrolls are passed on
        scrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0) {
                    super.onScrolled(view, dx, dy);
                }
            }

            @Override
            public void onLoadMore(int currentPage) {
                // Replaces any existing footer with one disabled progress row, which the user
                // cannot tap while the next page loads.
                itemAdapter.clear();
                itemAdapter.add(new ProgressItem().withEnabled(false));

                // Storing currentPage in page keeps the request and the listener's count in step;
                // page 1 is never requested from here.
                if (currentPage > 1) {
                    page = currentPage;

                    presenter.getData(student.getNisn(), page, size, month, year, type);
                }
            }
        };

        // Page 1 is loaded below, so the first page the listener asks for is 2.
        scrollListener.resetPageCount(1);
        recyclerView.addOnScrollListener(scrollListener);

        // Refresh drops all rows and sets the listener's page count back to the page 1 it loads,
        // so endless scrolling starts over.
        swipeRefresh.setOnRefreshListener(() -> {
            adapter.clear();
            scrollListener.resetPageCount(1);
            page = 1;

            presenter.getData(student.getNisn(), page, size, month, year, type);
        });

        // First load: page 1 of the current month and year, with type still empty.
        presenter.getData(student.getNisn(), page, size, month, year, type);

        // The whole Notification travels to the detail screen as a Parcelable extra under that
        // screen's key; returning true marks the click as handled.
        adapter.withOnClickListener((v, adapter, item, position) -> {

            Intent detailIntent = new Intent(v.getContext(), NotificationDetailActivity.class);
            detailIntent.putExtra(NotificationDetailActivity.NOTIFICATION_ITEM, item.getNotification());
            startActivity(detailIntent);

            return true;
        });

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
    public void showNotificationList(List<Notification> notifList) {

        // The header is written again on every page and uses the filter values as they stand, so
        // the period reads as the unpadded month, a dash and the year.
        textNamaSiswa.setText(student.getName());
        textNamaKelas.setText("Kelas : "+student.getClassName());
        textPeriode.setText(month+" - "+year);

        // Rows are only appended here. Refresh and filter clear the adapter before asking again,
        // so rows from different queries do not mix.
        for (Notification notification : notifList) {
            adapter.add(new NotificationItem().withNotification(notification));
        }

        adapter.notifyAdapterDataSetChanged();

        // Runs after the rows are added, so the item count that showProgress checks already
        // includes this page.
        showProgress(false);

        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showProgress(boolean show) {

        // With no rows yet, the full-screen ProgressBar shows loading; once rows exist it stays
        // hidden, and a footer row at the end of the list shows loading instead.
        if (adapter.getAdapterItemCount() <= 0) {
            progress.setVisibility(show ? View.VISIBLE : View.GONE);
            itemAdapter.clear();
        } else {
            progress.setVisibility(View.GONE);
            itemAdapter.clear();
            if (show) itemAdapter.add(new ProgressItem().withEnabled(false));
        }

        // While still on the first page, setting the adapter again makes RecyclerView drop its
        // cached rows and lay out the list from scratch.
        if (scrollListener.getCurrentPage() <= 1) {
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go back
                onBackPressed();
                retValue = true;
                break;
            // Opens the dialog that changes month, year and type.
            case R.id.action_filter:
                openFilterDialog();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }

        return retValue;
    }

    private void openFilterDialog() {

        // custom dialog
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.filter_bln_tgl_dialog);
        dialog.setTitle("Filter Data");

        // set the custom dialog components - spinners, year field and buttons
        Spinner spMonth = dialog.findViewById(R.id.spMonth);
        Spinner spUdc = dialog.findViewById(R.id.spUDC);
        EditText txYear = dialog.findViewById(R.id.txYear);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);

        // The month choices are the strings "1" to "12", so the spinner position equals the month
        // minus 1, which the setSelection call below relies on.
        List months = new ArrayList();
        for (int i = 1; i <= 12; i++) {
            months.add(Integer.toString(i));
        }

        ArrayAdapter monthAdapter = new ArrayAdapter (this, android.R.layout.simple_spinner_item, months);
        spMonth.setAdapter(monthAdapter);
        spMonth.setSelection(month-1);

        txYear.setText(year+"");

        // A new list and adapter are made each time the dialog opens, so fillNotifType fills the
        // spinner of the dialog opened most recently.
        notifTypeList = new ArrayList();
        notifTypeAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, notifTypeList);
        notifTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spUdc.setAdapter(notifTypeAdapter);

        // Types arrive later through fillNotifType; until then the spinner is empty and submit
        // returns early.
        presenter.getNotifType();

        btnSubmit.setOnClickListener(v -> {
            // A year that is not a number, or types that have not arrived yet, keep the dialog open.
            if (!txYear.getText().toString().matches("\\d{1,9}") || spUdc.getSelectedItem() == null) return;
            dialog.dismiss();
            // Month comes from spinner text, so it is always 1..12.
            month = Integer.parseInt(spMonth.getSelectedItem().toString());
            // The \d{1,9} check above keeps this parse within int range, because nine digits stay
            // below 2,147,483,647.
            year = Integer.parseInt(txYear.getText().toString());
            page = 1;

            // The cast holds because the only items ever added to this spinner's list are UDC
            // objects.
            type = ((UDC)spUdc.getSelectedItem()).getUdcValue();

            // Same restart as a refresh: the rows are cleared and the listener reset, so paging
            // begins again at page 1 for the new filter.
            adapter.clear();
            scrollListener.resetPageCount(1);

            presenter.getData(student.getNisn(), page, size, month, year, type);
        });

        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    @Override
    public void fillNotifType(List<UDC> notifTypes) {

        notifTypeList.clear();
        // Puts an "ALL" entry ahead of the fetched types, so it is the first choice in the
        // spinner.
        notifTypeList.add(new UDC(0, "", "", "ALL"));
        notifTypeList.addAll(notifTypes);
        // The spinner's adapter reads notifTypeList by reference, so notifying it is enough to
        // show the new entries.
        notifTypeAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_student_detail)
    public void onBtnStudentDetailPressed() {
        // Each of the three buttons passes the same Student on under "STUDENT_PARAM", the key this
        // screen reads in onCreate.
        Intent intent = new Intent(this, StudentDetailActivity.class);
        intent.putExtra("STUDENT_PARAM", student);
        startActivity(intent);
    }

    @OnClick(R.id.btn_attendance_summary)
    public void onBtnAttendanceSummaryPressed() {
        Intent intent = new Intent(this, AttendanceSummaryActivity.class);
        intent.putExtra("STUDENT_PARAM", student);
        startActivity(intent);
    }

    @OnClick(R.id.btn_req_absent)
    public void onBtnReqAbsentPressed() {
        Intent intent = new Intent(this, AbsentListActivity.class);
        intent.putExtra("STUDENT_PARAM", student);
        startActivity(intent);
    }
}
