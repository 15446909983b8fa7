/*
 * Shows one notification in full. onCreate injects the presenter, binds the four text views and
 * attaches itself as the presenter's view. It then fills those views from the Notification
 * parcelled into the launching Intent under NOTIFICATION_ITEM. The sent time is shown as day,
 * short month and year, and the short and long texts are rendered from HTML. The action bar's home
 * button goes back.
 */
package com.dalnonex.app.ui.notificationdetail;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnonex.app.R;
import com.dalnonex.app.data.model.Notification;
import com.dalnonex.app.ui.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

public class NotificationDetailActivity extends BaseActivity implements NotificationDetailMvpView {

    /**
     * Extra key the list screen uses to pass the tapped Notification, so the sender and this
     * reader must use the same constant.
     */
    public static final String NOTIFICATION_ITEM = "NOTIFICATION_ITEM";
    Notification notification;

    @Inject
    NotificationDetailPresenter presenter;

    @BindView(R.id.text_tanggal)
    TextView txTanggal;
    @BindView(R.id.text_title)
    TextView txTitle;
    @BindView(R.id.text_message)
    TextView txMessage;
    @BindView(R.id.text_body)
    TextView txBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_detail);

        // Injection must come before attachView, because presenter stays null until this runs;
        // ButterKnife.bind must follow setContentView so the view ids can be found.
        activityComponent().inject(this);
        ButterKnife.bind(this);

        presenter.attachView(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The lines below dereference this with no check, so the activity must be started with
        // this extra set.
        notification = getIntent().getParcelableExtra(NOTIFICATION_ITEM);

        // The "in" locale supplies the month names; the pattern gives a two-digit day, a short
        // month name and a four-digit year.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", new Locale("in"));
        txTanggal.setText(dateFormat.format(notification.getSentTime()));

        txTitle.setText(notification.getTitle());

        // Html.fromHtml turns markup into styled text, so tags show as formatting rather than as
        // raw characters.
        txMessage.setText(Html.fromHtml(notification.getText()));

        txBody.setText(Html.fromHtml(notification.getLongText()));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        switch (item.getItemId()) {
            // The Up arrow acts as Back, so it returns to whatever screen started this one.
            case android.R.id.home:
                onBackPressed();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }

        return retValue;
    }
}
