// Stand-in for realm-android-adapters (io.realm): a RecyclerView adapter over a Realm collection of the in-memory store.
package io.realm;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

/**
 * With autoUpdate, while attached to a RecyclerView the adapter calls notifyDataSetChanged on
 * that view's thread after every write to the store. Live RealmResults then show the new rows.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {
    private final boolean hasAutoUpdates;
    private OrderedRealmCollection<T> adapterData;
    private Handler handler;
    /**
     * Every store write refreshes everything; the real adapter listens to its own collection and
     * notifies changed ranges.
     */
    private final Runnable listener = () -> handler.post(this::notifyDataSetChanged);

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.adapterData = data;
        this.hasAutoUpdates = autoUpdate;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (hasAutoUpdates) {
            handler = new Handler(Looper.myLooper());
            RealmStore.INSTANCE.addListener(listener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (hasAutoUpdates) {
            RealmStore.INSTANCE.removeListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    public T getItem(int index) {
        return adapterData == null ? null : adapterData.get(index);
    }

    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }

    public void updateData(OrderedRealmCollection<T> data) {
        adapterData = data;
        notifyDataSetChanged();
    }
}
