/*
 * Shows a list of BaseDetail items as a RecyclerView grid of thumbnails, one inflated grid cell
 * per item. The constructor injects Picasso through the matching concrete subclass, and
 * setListItems hands in the list. Each bound cell loads its thumbnail with a placeholder and tags
 * its image view with the adapter position. A tap on a cell's image reaches the listener given to
 * the constructor as the image view itself, so the receiver can read the item's position from its
 * tag.
 */
package com.valvidex.feed.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.squareup.picasso.Picasso;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.R;
import com.valvidex.feed.homescreen.OtherHomescreensAdapter;
import com.valvidex.feed.model.BaseDetail;
import com.valvidex.feed.rom.ScreenshotsAdapter;
import com.valvidex.feed.video.OtherVideosAdapter;
import com.valvidex.feed.wallpaper.OtherWallpapersAdapter;

import java.util.List;

import javax.inject.Inject;

public class ImageGridAdapter<M extends BaseDetail> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The only view type; getItemViewType returns it for every position.
     */
    private static final int LIST = 0;
    @Inject
    Picasso picasso;
    private List<M> itemList;
    private View.OnClickListener onClickListener;

    /**
     * Injection runs before the listener is stored, and only for the four subclasses checked in
     * injectDependencies; any other subclass gets no picasso from here.
     */
    protected ImageGridAdapter(View.OnClickListener listener) {
        injectDependencies();
        onClickListener = listener;
    }

    // The component only knows the concrete subclasses, so inject through the matching one
    private void injectDependencies() {
        if (this instanceof OtherWallpapersAdapter) {
            FeedApplication.getMainComponent().inject((OtherWallpapersAdapter) this);
        } else if (this instanceof ScreenshotsAdapter) {
            FeedApplication.getMainComponent().inject((ScreenshotsAdapter) this);
        } else if (this instanceof OtherHomescreensAdapter) {
            FeedApplication.getMainComponent().inject((OtherHomescreensAdapter) this);
        } else if (this instanceof OtherVideosAdapter) {
            FeedApplication.getMainComponent().inject((OtherVideosAdapter) this);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        // Every holder shares the adapter's single listener.
        viewHolder.setOnClickListener(onClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // itemList must be set before binding, but while it is null getItemCount reports 0, so no
        // bind is asked for.
        BaseDetail item = itemList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null or empty thumbnail URL loads nothing: the recycled view drops any earlier request
        // and shows the placeholder instead of the image it showed before.
        if (item.getThumbnailImageUrl() != null && !item.getThumbnailImageUrl().isEmpty())
            picasso.load(item.getThumbnailImageUrl()).placeholder(R.drawable.grid_placeholder).into(viewHolder.imageUrl);
        else
            picasso.load((String) null).placeholder(R.drawable.grid_placeholder).into(viewHolder.imageUrl);
        // Runs on each bind, so the tag and transition name follow the current position: position
        // 3 gives tag 3 and transition name "image_3".
        viewHolder.setPosition();
    }

    @Override
    public int getItemCount() {
        // A list not yet set counts as empty.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the detail id's string form, widened to long: a detail id of 42
        // hashes "42" to 1662. These ids only count when setHasStableIds is on.
        return String.valueOf(itemList.get(position).getDetailId()).hashCode();
    }

    /**
     * Stores the list reference as given and does not refresh the grid; the caller must notify
     * afterwards, as AppFragment.setScreenshotData does.
     */
    public void setListItems(List<M> listItems) {
        itemList = listItems;
    }

    @Override
    public int getItemViewType(int position) {
        return LIST;
    }

    /**
     * Holds one cell: root is the inflated cell view, imageUrl is bound by ButterKnife, and
     * onClickListener is the adapter's listener.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {

        View root;

        @BindView(R.id.image_url)
        public ImageView imageUrl;

        View.OnClickListener onClickListener;

        ViewHolder(View view) {
            super(view);
            root = view;

            ButterKnife.bind(this, view);
        }

        @Optional
        @OnClick(R.id.image_url)
        void itemClicked() {
            onClickListener.onClick(imageUrl);
        }

        private void setPosition() {
            final int position = getAdapterPosition();
            // The position tag lets whoever receives the clicked view find out which item it
            // shows.
            imageUrl.setTag(R.id.position, position);
            imageUrl.setTransitionName("image_" + position);
        }

        private void setOnClickListener(View.OnClickListener listener) {
            onClickListener = listener;
        }
    }
}
