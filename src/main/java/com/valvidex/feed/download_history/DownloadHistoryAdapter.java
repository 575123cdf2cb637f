/*
 * Feeds download records into list rows. The adapter takes a live Realm collection through
 * setListItems and, with auto-update on, redraws as that collection changes. Each row shows a
 * one-letter type badge in the type's colour, the title, a status text coloured by status, and a
 * relative date. Each row also carries its record as a view tag, so the listeners given at
 * construction (the activity, on this screen) can act on it.
 */
package com.valvidex.feed.download_history;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.R;
import com.valvidex.feed.details.DownloadData;
import com.valvidex.feed.utils.Utils;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

class DownloadHistoryAdapter extends RealmRecyclerViewAdapter<DownloadData, RecyclerView.ViewHolder> {
    private int[] statusColors;
    private View.OnClickListener onClickListener;
    private View.OnLongClickListener onLongClickListener;

    DownloadHistoryAdapter(View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
        // No data until setListItems is called; true turns on auto-update so Realm changes reach
        // the list without manual notify calls.
        super(null, true);
        // Size three means getStatus must return 0, 1 or 2 when binding, or the lookup throws.
        this.statusColors = new int[3];
        this.onClickListener = onClickListener;
        this.onLongClickListener = onLongClickListener;

        // indexed by download status
        this.statusColors[0] = Utils.getColor(FeedApplication.
                getContext(), R.color.highlight_green);
        this.statusColors[1] = Utils.getColor(FeedApplication.
                getContext(), R.color.highlight_yellow);
        this.statusColors[2] = Utils.getColor(FeedApplication.
                getContext(), R.color.highlight_red);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_history_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.setOnClickListener(onClickListener);
        viewHolder.setOnLongClickListener(onLongClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadData data = getItem(position);

        ViewHolder vh = (ViewHolder) holder;
        // Only the first character of the type label is shown, so the label must not be empty.
        String typeString = Utils.getTypeString(FeedApplication.getContext(), data.getType()).substring(0, 1);
        vh.type.setText(typeString);
        Utils.setShapeColor(vh.type, Utils.getTypeColor(FeedApplication.getContext(), data.getType()));
        vh.title.setText(data.getTitle());
        vh.status.setText(data.getStatusText());
        vh.dateRelative.setText(Utils.getRelativeDate(data.getTimestamp()));
        Utils.setTextColor(statusColors[data.getStatus()], vh.status);
        // Tagging the row root with the record lets the activity's handlers read it back by
        // R.id.download_data.
        vh.setUri(data);
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the timestamp's decimal text; for example, timestamp 5 gives
        // "5".hashCode(), which is 53.
        return String.valueOf(getItem(position).getTimestamp()).hashCode();
    }

    public void setListItems(OrderedRealmCollection<DownloadData> downloadData) {
        updateData(downloadData);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.date_relative)
        TextView dateRelative;

        /**
         * Set by onCreateViewHolder right after construction, before any row can be clicked.
         */
        View.OnClickListener onClickListener;
        View.OnLongClickListener onLongClickListener;

        View root;

        /**
         * Passes the row root rather than the clicked child, so the listener can read the record
         * tag from it.
         */
        @OnClick(R.id.root)
        void onClick() {
            onClickListener.onClick(root);
        }

        @OnLongClick(R.id.root)
        boolean onLongClick() {
            return onLongClickListener.onLongClick(root);
        }

        ViewHolder(View root) {
            super(root);
            this.root = root;
            ButterKnife.bind(this, root);
        }

        private void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
            this.onLongClickListener = onLongClickListener;
        }

        private void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        private void setUri(DownloadData downloadData) {
            root.setTag(R.id.download_data, downloadData);
        }
    }
}
