/*
 * A FastAdapter list row for one AbsentRequest. The activity builds it with withAbsentRequest, and
 * bindView then writes the request's description, type text and date into the row's text views.
 * The type id and layout tell the adapter which view to create, and unbindView empties the texts
 * before the row is reused.
 */
package com.dalnonex.app.ui.absentlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.items.AbstractItem;
import com.dalnonex.app.R;
import com.dalnonex.app.data.model.AbsentRequest;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

class AbsentRequestItem extends AbstractItem<AbsentRequestItem, AbsentRequestItem.ViewHolder> {

    private AbsentRequest absentRequest;

    /**
     * The item is returned so creation and setup can be chained in one expression, as the activity
     * does.
     */
    public AbsentRequestItem withAbsentRequest(AbsentRequest absentRequest) {
        this.absentRequest = absentRequest;
        return this;
    }

    @Override
    public AbsentRequestItem.ViewHolder getViewHolder(View v) {
        return new AbsentRequestItem.ViewHolder(v);
    }

    public AbsentRequest getAbsentRequest() {
        return this.absentRequest;
    }

    /**
     * defines the type defining this item. must be unique. preferably an id
     *
     * @return the type
     */
    @Override
    public int getType() {
        // This view type keeps the rows apart from the ProgressItem footer, so each gets its own
        // layout and holder.
        return R.id.absent_request_item;
    }

    /**
     * defines the layout which will be used for this item in the list
     *
     * @return the layout for this item
     */
    @Override
    public int getLayoutRes() {
        return R.layout.item_absent_request;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        // The request must already be set, because the fields here are read without a null check.
        holder.txDescription.setText(absentRequest.getDescription());

        // The Indonesian locale gives Indonesian month abbreviations, shown as a two-digit day,
        // the short month name and a four-digit year. The formatter is built again on every bind.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", new Locale("in"));
        holder.txTypeDesc.setText(absentRequest.getAbsTypeDesc());
        holder.txDate.setText(sdf.format(absentRequest.getAbsenceDate()));

    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        // The texts are emptied so a recycled row never shows the previous request while it waits
        // for a new bind.
        holder.txDescription.setText(null);
        holder.txTypeDesc.setText(null);
        holder.txDate.setText(null);
    }

     public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txDate)
        TextView txDate;
        @BindView(R.id.txTypeDesc)
        TextView txTypeDesc;
        @BindView(R.id.txDescription)
        TextView txDescription;
        protected View rootView;

        ViewHolder(View rootView) {
            super(rootView);
            // The text view fields are filled here from the row view through the generated
            // ViewHolder binding.
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }
    }

}
