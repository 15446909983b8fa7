/*
 * Adapts one Notification to a FastAdapter list row. getLayoutRes and getType tell the adapter
 * which layout to inflate and which rows can share recycled holders. getViewHolder wraps the
 * inflated view, and bindView copies the notification's type image, title, event date and HTML
 * text into the holder. unbindView blanks the texts so a recycled row does not show old values.
 * withNotification must be called before the item is bound.
 */
package com.dalnonex.app.ui.notificationlist;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.dalnonex.app.R;
import com.dalnonex.app.data.model.Notification;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class NotificationItem extends AbstractItem<NotificationItem, NotificationItem.ViewHolder> {

    private Notification notification;

    /**
     * Returns this so an item can be created and given its notification in one expression, as the
     * list screen does.
     */
    public NotificationItem withNotification(Notification notification) {
        this.notification = notification;
        return this;
    }

    @Override
    public NotificationItem.ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    public Notification getNotification() {
        return notification;
    }

    @Override
    public int getType() {
        // The layout id doubles as the view type, so every item of this class shares one pool of
        // recycled holders.
        return R.id.notification_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_notification;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        protected View rootView;

        @BindView(R.id.imgInit)
        ImageView imgInit;
        @BindView(R.id.txTitle)
        TextView txTitle;
        @BindView(R.id.txDate)
        TextView txDate;
        @BindView(R.id.txMessage)
        TextView txMessage;

        ViewHolder(View view) {
            super(view);

            // Field binding happens once per holder, when RecyclerView creates it, not on every
            // bindView.
            ButterKnife.bind(this, view);

            rootView = view;
        }
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        // The placeholder shows while the image loads, and centerCrop scales the image to fill the
        // view, cropping what overflows.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_write)
                .centerCrop();

        Glide.with(holder.rootView).load(notification.getNotifTypeImg())
                .apply(requestOptions)
                .into(holder.imgInit);

        holder.txTitle.setText(notification.getTitle());

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", new Locale("in"));
        // The row shows the event time, while the detail screen shows the sent time.
        holder.txDate.setText(dateFormat.format(notification.getEventTime()));

        holder.txMessage.setText(Html.fromHtml(notification.getText()));
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);

        // Only the texts are cleared here; the image is replaced on the next bind's load.
        holder.txTitle.setText(null);
        holder.txDate.setText(null);
        holder.txMessage.setText(null);
    }

}
