/*
 * Shows one student's absence requests for a chosen month, year and type, loaded a page of 10 at a
 * time through AbsentListPresenter. The presenter calls back into showProgress, showAbsentList and
 * fillAbsType. A page-1 load starts from onCreate, pull-to-refresh, the filter dialog and the
 * return from the form screen, and each of these clears the list first. Scrolling down loads the
 * pages after that, and each page is appended. Tapping a row opens AbsentFormActivity to edit that
 * request, and the add button opens it with no request.
 */
package com.dalnonex.app.ui.absentlist;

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
import com.dalnonex.app.data.model.AbsentRequest;
import com.dalnonex.app.data.model.Student;
import com.dalnonex.app.data.model.UDC;
import com.dalnonex.app.ui.absentform.AbsentFormActivity;
import com.dalnonex.app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * The presenter reaches this activity only through the AbsentListMvpView callbacks, and every
 * callback runs on the main thread.
 */
public class AbsentListActivity extends BaseActivity implements AbsentListMvpView {

    /**
     * These request codes tell the edit result apart from the add result, though onActivityResult
     * reloads the list for both.
     */
    private static final int ABSENT_REQUEST_EDIT_INTENT = 1;
    private static final int ABSENT_REQUEST_ADD_INTENT = 2;

    @Inject
    AbsentListPresenter presenter;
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
     * fastAdapter holds the request rows, and itemAdapter is registered at order 1 so it sits
     * after them as a footer that holds at most one ProgressItem.
     */
    FastItemAdapter<AbsentRequestItem> fastAdapter;
    ItemAdapter itemAdapter;
    private Student student;
    /**
     * page, month, year and type are the filter sent with every getData call. month runs from 1 to
     * 12, and an empty type is the starting value.
     */
    private int page;
    private int size;
    private int month;
    private int year;
    private String type;
    /**
     * Both are rebuilt each time the filter dialog opens, and fillAbsType fills the list later
     * when the types arrive.
     */
    private List absTypeList;
    private EndlessRecyclerOnScrollListener scrollListener;
    private ArrayAdapter absTypeAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_absent_list);

        // Injection has to come before attachView, because presenter stays null until then. The
        // views are bound before any presenter callback touches them.
        activityComponent().inject(this);
        ButterKnife.bind(this);
        presenter.attachView(this);

        fastAdapter = new FastItemAdapter<AbsentRequestItem>();
        itemAdapter = ItemAdapter.items();
        fastAdapter.addAdapter(1, itemAdapter);

        recyclerView.setAdapter(fastAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Every request and the header texts read this student, so the screen must be started with
        // the STUDENT_PARAM extra.
        student = getIntent().getParcelableExtra("STUDENT_PARAM");
        page = 1;
        size = 10;
        // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 range the API and the filter
        // spinner use: index 2 becomes month 3.
        month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        year = Calendar.getInstance().get(Calendar.YEAR);
        type = "";

        scrollListener = new EndlessRecyclerOnScrollListener() {

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Only downward scrolls reach the library's end-of-list check, so scrolling up
                // never starts a load.
                if (dy > 0) {
                    super.onScrolled(view, dx, dy);
                }
            }

            @Override
            public void onLoadMore(int currentPage) {
                // Any footer item is swapped for a disabled spinner item, which showProgress later
                // removes or keeps.
                itemAdapter.clear();
                itemAdapter.add(new ProgressItem().withEnabled(false));

                // Page 1 is always requested directly by onCreate or getInitData, so the listener
                // asks only for later pages.
                if (currentPage > 1) {
                    page = currentPage;
                    presenter.getData("" + student.getSchoolId(),
                            student.getNisn(), page,
                            size,
                            month, year, type);
                }
            }
        };
        // Page 1 is loaded below, so the first page the listener asks for is 2.
        scrollListener.resetPageCount(1);
        recyclerView.addOnScrollListener(scrollListener);
        // A pull reloads from page 1 with the current filter.
        swipeRefresh.setOnRefreshListener(() -> getInitData());

        // Returning true marks the click as handled. The result comes back to onActivityResult
        // with the edit code.
        fastAdapter.withOnClickListener((v, adapter, item, position) -> {
            Intent intent = new Intent(v.getContext(), AbsentFormActivity.class);
            intent.putExtra("STUDENT_PARAM", student);
            intent.putExtra("ABSENT_REQUEST_EXTRA", item.getAbsentRequest());
            intent.putExtra("WINDOW_TITLE", "Edit Ijin");
            startActivityForResult(intent, ABSENT_REQUEST_EDIT_INTENT);

            return true;
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // This is the first load: page 1 with the current month and year and an empty type.
        presenter.getData("" + student.getSchoolId(),
                student.getNisn(), page,
                size,
                month, year, type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter's reference to this activity and the calls it still has in flight.
        presenter.detachView();
    }

    /**
     * Clears the rows and resets the scroll listener, so the next load-more asks for page 2 again
     * and no stale pages mix with the new filter.
     */
    private void getInitData() {
        fastAdapter.clear();
        scrollListener.resetPageCount(1);

        page = 1;

        presenter.getData("" + student.getSchoolId(),
                student.getNisn(), page,
                size,
                month, year, type);
    }

    /**
     * Rows are appended rather than replaced, so each page adds to the earlier ones. getInitData
     * is what empties the list.
     */
    @Override
    public void showAbsentList(List<AbsentRequest> resp) {

        textNamaSiswa.setText(student.getName());
        textNamaKelas.setText("Kelas : " + student.getClassName());
        // The period shows as month and year joined by " - ", for example "3 - " followed by the
        // year.
        textPeriode.setText(month + " - " + year);

        swipeRefresh.setRefreshing(false);

        for (AbsentRequest absentRequest : resp) {
            fastAdapter.add(new AbsentRequestItem().withAbsentRequest(absentRequest));
        }

        fastAdapter.notifyAdapterDataSetChanged();
        // This hides the loading indicator that getData showed.
        showProgress(false);
    }

    @Override
    public void showProgress(boolean visible) {

        // With no rows yet, the full-screen progress bar shows the load. Once rows exist, the
        // footer spinner shows it instead, and it is added only when visible is true.
        if (fastAdapter.getAdapterItemCount() <= 0) {
            progress.setVisibility(visible ? View.VISIBLE : View.GONE);
            itemAdapter.clear();
        } else {
            progress.setVisibility(View.GONE);
            itemAdapter.clear();
            if (visible) itemAdapter.add(new ProgressItem().withEnabled(false));
        }

        // While the listener is still at page 1 or below, the adapter is set again, which redraws
        // the whole list after a fresh load.
        if (scrollListener.getCurrentPage() <= 1) {
            recyclerView.setAdapter(fastAdapter);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_filter:
                openFilterDialog();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    private void openFilterDialog() {

        // Month is offered as the strings 1 to 12, year as free text, and type from a list filled
        // in later by the server.
        final Dialog dialogFilter = new Dialog(this, R.style.Dialog);
        dialogFilter.setContentView(R.layout.filter_bln_tgl_dialog);
        dialogFilter.setTitle("Filter Data");

        final Spinner spMonth = dialogFilter.findViewById(R.id.spMonth);
        final EditText txYear = dialogFilter.findViewById(R.id.txYear);
        final Spinner spUDC = dialogFilter.findViewById(R.id.spUDC);
        Button btnSubmit = dialogFilter.findViewById(R.id.btnSubmit);
        Button btnCancel = dialogFilter.findViewById(R.id.btnCancel);

        List spinnerArray = new ArrayList();
        for (int i = 1; i <= 12; i++) {
            spinnerArray.add(Integer.toString(i));
        }

        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, spinnerArray);
        spMonth.setAdapter(spinnerArrayAdapter);
        // The selection index is month minus 1, so month 3 selects the third entry, "3".
        spMonth.setSelection(month - 1);

        txYear.setText("" + year);

        absTypeList = new ArrayList();
        absTypeAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, absTypeList);
        absTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spUDC.setAdapter(absTypeAdapter);

        // The types arrive later through fillAbsType, and the spinner stays empty until they do.
        presenter.getAbsentType();

        btnSubmit.setOnClickListener(v1 -> {
            // A year that is not a number, or types that have not arrived yet, keep the dialog open.
            if (!txYear.getText().toString().matches("\\d{1,9}") || spUDC.getSelectedItem() == null) return;
            dialogFilter.dismiss();

            // The spinner holds the strings "1" to "12", so this parse gives back 1 to 12.
            month = Integer.parseInt(spMonth.getSelectedItem().toString());
            year = Integer.parseInt(txYear.getText().toString());

            // Every spinner entry is a UDC, because fillAbsType adds only UDC objects.
            type = ((UDC) spUDC.getSelectedItem()).getUdcValue();

            // A new filter starts again from page 1 with an empty list.
            getInitData();
        });

        btnCancel.setOnClickListener(v1 -> dialogFilter.dismiss());

        dialogFilter.show();
    }

    @Override
    public void fillAbsType(List<UDC> data) {
        absTypeList.clear();
        // This entry is put ahead of the server's types so it is the first choice and the one
        // selected by default.
        absTypeList.add(new UDC(0, "", "", "ALL"));
        absTypeList.addAll(data);
        absTypeAdapter.notifyDataSetChanged();
    }

    /**
     * No ABSENT_REQUEST_EXTRA is sent here, and that is what sets a new request apart from an edit
     * in the form screen.
     */
    @OnClick(R.id.button_add_absent_request)
    public void onViewClicked() {
        Intent intent = new Intent(this, AbsentFormActivity.class);
        intent.putExtra("STUDENT_PARAM", student);
        intent.putExtra("WINDOW_TITLE", "Buat ijin baru");
        startActivityForResult(intent, ABSENT_REQUEST_ADD_INTENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The list reloads whatever resultCode the form returned, even after a cancel.
        switch (requestCode) {
            case ABSENT_REQUEST_EDIT_INTENT:
                getInitData();
                break;
            case ABSENT_REQUEST_ADD_INTENT:
                getInitData();
                break;
            default:
                break;
        }
    }
}
