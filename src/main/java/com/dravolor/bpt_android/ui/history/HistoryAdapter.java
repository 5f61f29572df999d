/*
 * Feeds `HistoryModel` rows into a `RecyclerView`, inflating `row_history` for each holder. Each
 * bind shows the barcode, shows or hides the result text, and picks the barcode's leading icon
 * from the result. The adapter reads positions straight from the list it was given, and
 * `getItemCount` reports that list's current size.
 */
package com.dravolor.bpt_android.ui.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dravolor.bpt_android.R;
import com.dravolor.bpt_android.persistence.database.HistoryModel;
import com.dravolor.bpt_android.ui.common.BaseHolder;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<HistoryModel> mData;

    /**
     * Keeps the caller's list reference as-is, so the adapter reads from that same list object.
     */
    public HistoryAdapter(Context context, List<HistoryModel> data) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_history, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // `position` must lie in `0..size()-1` of `mData`, the range `getItemCount` reports.
        HistoryModel model = mData.get(position);

        viewHolder.tvBarcode.setText(model.getBarcode());

        // Both branches set visibility because holders are recycled. Without the `VISIBLE` branch,
        // a row whose result was hidden earlier would stay hidden when reused for a row that has a
        // result.
        if (TextUtils.isEmpty(model.getScanResult())) {
            viewHolder.tvResult.setVisibility(View.GONE);
        } else {
            viewHolder.tvResult.setVisibility(View.VISIBLE);
            viewHolder.tvResult.setText(model.getScanResult());
        }

        // The icon rule is case-insensitive. An empty result or "Ticket Unscanned" gets
        // `ic_smcheck`, while any other text, for example "Invalid", gets `ic_smx`. Setting the
        // drawable on every bind also overwrites whatever a recycled holder showed before.
        if (TextUtils.isEmpty(model.getScanResult()) ||
                model.getScanResult().equalsIgnoreCase("ticket unscanned")) {
            viewHolder.tvBarcode.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.ic_smcheck), null, null, null);
        } else {
            viewHolder.tvBarcode.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.ic_smx), null, null, null);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Its two view fields are assigned by `HistoryAdapter$ViewHolder$$ViewBinder`.
     */
    class ViewHolder extends BaseHolder {
        @BindView(R.id.tv_barcode)
        TextView tvBarcode;
        @BindView(R.id.tv_result)
        TextView tvResult;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
