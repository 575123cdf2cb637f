/*
 * Feeds a RecyclerView with list items plus two optional extra rows: a header at position 0 while
 * the menu helper reports a pending, device or filter list, and a load-more row after the last
 * item while showLoadMore is set. getItemCount, getItemViewType and getItemId map adapter
 * positions to listItems indexes by shifting for the header, and onBindViewHolder binds items,
 * taking each row's accent and background from the item, from its thumbnail through Palette, or
 * from cachedTypeColors. ViewHolder owns the row views and forwards clicks to the
 * ListItemClickListener, which also supplies the menu state that decides the header.
 */
package com.valvidex.feed.list;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.valvidex.feed.Constants;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.Hub;
import com.valvidex.feed.R;
import com.valvidex.feed.events.ListItemEvent;
import com.valvidex.feed.helpers.DetailsActionHelper;
import com.valvidex.feed.model.ListItem;
import com.valvidex.feed.utils.Utils;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import trikita.log.Log;

import static com.valvidex.feed.Constants.TYPE_CATEGORY_IDS;
import static com.valvidex.feed.FeedApplication.getContext;
import static com.valvidex.feed.utils.Utils.changeBackgroundColor;
import static com.valvidex.feed.utils.Utils.changeCardBackgroundColor;
import static com.valvidex.feed.utils.Utils.darkenColor;
import static com.valvidex.feed.utils.Utils.getFancyPaletteTarget;
import static com.valvidex.feed.utils.Utils.getRelativeDate;
import static com.valvidex.feed.utils.Utils.getTypeColor;
import static com.valvidex.feed.utils.Utils.getTypeString;
import static com.valvidex.feed.utils.Utils.isCompactStyle;
import static com.valvidex.feed.utils.Utils.setShapeColor;
import static com.valvidex.feed.utils.Utils.shouldColorListBg;
import static com.valvidex.feed.utils.Utils.showToolbarSnackbar;

public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Alpha for the title background on the 0 to 255 scale of Drawable alpha; BOTTOM_ALPHA is the
     * matching View alpha on a 0 to 1 scale.
     */
    private static final int TITLE_ALPHA = 245;
    private static final float BOTTOM_ALPHA = 0.98f;

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; DETAILED
     * is reached through the default branch.
     */
    private static final int COMPACT = 96;
    private static final int DETAILED = 97;
    private static final int HEADER = 98;
    private static final int LOAD_MORE = 99;

    @Inject Picasso picasso;
    @Inject Context context;

    private ListItemClickListener listener;
    private ArrayList<ListItem> listItems = new ArrayList<>();

    private boolean isStaff = false;
    private boolean showLoadMore = false;
    private String typeHeaderName;
    private int defaultBgColor;
    /**
     * Type colours indexed by the type id itself, not by position in TYPE_CATEGORY_IDS; entries
     * for ids never listed stay 0.
     */
    int[] cachedTypeColors;

    ListAdapter(ListItemClickListener listener) {
        // Injection runs first so picasso and context are set before any bind.
        injectDependencies();
        this.listener = listener;

        // Read once here; a later change to the preference is not seen by this adapter.
        this.isStaff = Hub.getSharedPrefsHelper().getBoolean("is_staff", false);
        // Default row background: the theme's card background colour with its alpha forced to
        // TITLE_ALPHA.
        this.defaultBgColor = ColorUtils.setAlphaComponent(Utils.getAttrColor(listener.listenerContext(), R.attr.cardBg),
                TITLE_ALPHA);

        cachedTypeColors = new int[Constants.TYPE_CATEGORY_IDS.length +1];
        for(int i : TYPE_CATEGORY_IDS) {
            cachedTypeColors[i] = getTypeColor(listener.listenerContext(), i);
        }
    }

    private void injectDependencies() {
        FeedApplication.getMainComponent().inject(this);
    }

    private boolean showingListPending() {
        return listener.getMenuHelper().showingListPending();
    }

    private boolean showingListDevice() {
        return listener.getMenuHelper().showingListDevice();
    }

    private boolean showingListFilter() {
        return listener.getMenuHelper().showingListFilter();
    }

    /**
     * Resolves the filtered type's name into typeHeaderName just before the header title is built
     * from it.
     */
    private void updateTypeHeaderName() {
        typeHeaderName = Utils.getTypeString(context,
                listener.getMenuHelper().getListFilterType(), 100);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            case HEADER:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_header, parent, false);
                return new HeaderViewHolder(view, listener);
            case LOAD_MORE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_load_more, parent, false);
                return new LoadMoreViewHolder(view);
            case COMPACT:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_compact, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item, parent, false);
                break;
        }

        // Compact and detailed rows share one ViewHolder class; its four optional containers are
        // null when the inflated layout lacks them.
        return new ViewHolder(view, listener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Load-more rows have nothing to bind.
        if (viewHolder instanceof LoadMoreViewHolder) return;
        if (viewHolder instanceof HeaderViewHolder) {
            // Title choice is ordered: pending wins, then device plus filter, device alone, filter
            // alone; with none of these the title stays null.
            String title = null;
            if (showingListPending()) {
                title = context.getString(R.string.list_pending_title);
            } else if (showingListDevice() && showingListFilter()) {
                updateTypeHeaderName();
                title = context.getString(R.string.filter_list_tag, typeHeaderName);
            } else if (showingListDevice()) {
                title = context.getString(R.string.list_tag);
            } else if (showingListFilter()) {
                updateTypeHeaderName();
                title = context.getString(R.string.filter_tag, typeHeaderName);
            }
            ((HeaderViewHolder) viewHolder).headerTitle.setText(title);
            return;
        }

        // Adapter position becomes a listItems index; with a header shown, position 1 reads
        // listItems[0].
        final ListItem item = listItems.get(getItemPosition(position));
        final ViewHolder holder = (ViewHolder) viewHolder;
        String notLive = item.isLive() ? "" : " (not live)";

        holder.title.setText(item.getTitle());
        holder.dateRelative.setText(
                getRelativeDate(item.getTimestamp(), true) + notLive);

        final boolean hiddenView = item.isHidden();

        int bgColor;
        // A stored accent is used only while list colouring is on; its background is the accent
        // darkened by 0.7 with alpha TITLE_ALPHA.
        if (item.hasAccentColor() && shouldColorListBg()) {
            bgColor = ColorUtils.setAlphaComponent(darkenColor(item.getAccentColor(), 0.7f), TITLE_ALPHA);
            setItemAccentColor(holder, item.getAccentColor());
        } else {
            bgColor = defaultBgColor;
            // The badge waits hidden only for a palette, which runs only on a thumbnail.
            if (!shouldColorListBg() || TextUtils.isEmpty(item.getThumbnailImageUrl())) {
                setItemAccentColor(holder, cachedTypeColors[item.getType()]);
            } else {
                holder.hideIconHolder();
            }
        }

        // colorViews only zeroes alphas for hidden rows; the alphas of visible rows are restored
        // further down.
        holder.colorViews(bgColor, hiddenView);

        // Null or empty thumbnail URLs get a fixed fallback image and no palette pass.
        if (item.getThumbnailImageUrl() == null || item.getThumbnailImageUrl().isEmpty()) {
            holder.imageUrl.setImageResource(R.drawable.xda_500);
        } else {
            picasso.load(item.getThumbnailImageUrl())
                    .placeholder(R.drawable.blank_pixel)
                    .into(holder.imageUrl, new Callback() {
                        @Override
                        public void onSuccess() {
                            // A palette is only needed when colouring is on and the item has no
                            // accent yet; in the other cases the badge was already coloured during
                            // bind.
                            if (!shouldColorListBg() || item.hasAccentColor()) return;
                            Target fancyPaletteTarget = getFancyPaletteTarget();
                            // The bitmap is read back from the image view Picasso just filled.
                            Bitmap bitmap = ((BitmapDrawable) holder.imageUrl.getDrawable()).getBitmap();
                            // Pick the accent colour from the loaded thumbnail in the background
                            new Palette.Builder(bitmap)
                                    .addTarget(fancyPaletteTarget)
                                    .clearFilters()
                                    .generate(palette -> {
                                        // The holder may show another row by now; that row keeps
                                        // its own colours.
                                        boolean sameRow = holder.getItemId() == String.valueOf(item.getId()).hashCode();
                                        Palette.Swatch swatch = palette.getSwatchForTarget(fancyPaletteTarget);
                                        if (swatch != null) {
                                            int accentColor = swatch.getRgb();
                                            int bgColor = ColorUtils.setAlphaComponent(
                                                    darkenColor(accentColor, 0.7f), TITLE_ALPHA);
                                            // The accent is stored on the item even when the
                                            // holder has moved on, so a later bind of this item
                                            // can use the stored-accent branch instead of a new
                                            // palette pass.
                                            item.setAccentColor(accentColor);
                                            if (!sameRow) return;
                                            setItemAccentColor(holder, accentColor);
                                            holder.colorViews(bgColor, hiddenView);
                                        } else if (sameRow) {
                                            // No swatch matched the target, so the badge hidden
                                            // during bind is revealed with the type colour.
                                            setItemAccentColor(holder, cachedTypeColors[item.getType()]);
                                        }

                                    });
                        }

                        @Override
                        public void onError(Exception e) {
                            // A failed load still reveals the badge, using the type colour.
                            setItemAccentColor(holder, cachedTypeColors[item.getType()]);
                        }
                    });
        }

        holder.type.setText(getTypeString(context, item.getType()));
        // The click handlers in the holder read this item.
        holder.listItem = item;

        // A row bound while hidden is revealed again: showViews clears the hidden flag and fades
        // the containers back in from the zero alphas colorViews set.
        if (hiddenView) {
            holder.showViews();
        } else {
            // Recycled holders may still carry zero alphas from a hidden row, so visible rows have
            // them reset here.
            if (!isCompactStyle()) {
                holder.titleCont.getBackground()
                        .setAlpha(TITLE_ALPHA);
                holder.bottomCont.setAlpha(BOTTOM_ALPHA);
            } else {
                holder.hideableViews.setAlpha(1);
            }
        }

        // The root click passes imageUrl to the listener, and this tag lets the holder be read
        // back from that view.
        holder.imageUrl.setTag(holder);

        boolean thanked = item.isThanked();
        boolean favorited = item.isFavorited();
        // INVISIBLE keeps each icon's space, so swapping the outline and selected icons does not
        // move the layout.
        holder.thumbsUp.setVisibility(thanked ? View.INVISIBLE : View.VISIBLE);
        holder.thumbsUpSelected.setVisibility(thanked ? View.VISIBLE : View.INVISIBLE);
        holder.star.setVisibility(favorited ? View.INVISIBLE : View.VISIBLE);
        holder.starSelected.setVisibility(favorited ? View.VISIBLE : View.INVISIBLE);

        // The tag text shows only to staff; for an untagged item tagToolbarText keeps an older
        // row's value, but the icon that would show it is GONE then.
        holder.tagIcon.setVisibility(item.isTagged() ? View.VISIBLE : View.GONE);
        holder.tagText.setVisibility(item.isTagged() && isStaff ? View.VISIBLE : View.GONE);
        if (item.isTagged()) {
            holder.tagText.setText(item.getTagString());
            holder.tagToolbarText = context.getString(R.string.list_tag_long,
                    item.getTagNames());
        }
        holder.thankCount.setText(item.getThankCountString());

        // Transition names carry the item id so each row's image and title are told apart in a
        // shared-element transition.
        assignTransitionNames(holder, item.getId());
    }

    /**
     * Colours the type label and the selected and filled icons, then fades iconHolder from alpha 0
     * to 1 over 600 ms; each call restarts that fade, which also undoes hideIconHolder.
     */
    final void setItemAccentColor(ViewHolder holder, int accentColor) {
        setShapeColor(holder.type, accentColor);
        holder.tintIcons(accentColor);

        holder.startFloatAnimator(holder.iconHolder, 0, 600, "alpha",
                0, 1);
    }

    private void assignTransitionNames(ViewHolder holder, long id) {
        holder.imageUrl.setTransitionName("image_url_" + id);
        holder.title.setTransitionName("title_" + id);
    }

    /**
     * Every item whose id the event carries gets its favorited and thanked flags replaced. That
     * row is then rebound at its adapter position.
     */
    void updateItem(ListItemEvent event) {
        for (int i = 0 ; i < listItems.size() ; i++) {
            ListItem item = listItems.get(i);
            // Rows the event does not name are left untouched and not notified.
            if (event.exists(item.getId())) {
                Log.d("old thanked adapter %s %s", item.isThanked(),
                        item.getThankCountString());
                item.setFavorited(event.isFavorited(item.getId()));
                item.setThanked(event.isThanked(item.getId()));
                // The index i is a listItems index, shifted for the header to its adapter position.
                notifyItemChanged(addHeaderExtra(i));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Extra rows count on top of the items: three items with a header and load-more give 5,
        // with neither they give 3.
        return listItems == null ? 0 : listItems.size() + getExtraSize();
    }

    /**
     * Sums the shown extras: the header adds 1 through addHeaderExtra(0) and load-more adds 1, so
     * the result is at most 2.
     */
    private int getExtraSize() {
        int extra = 0;
        extra = addHeaderExtra(extra);
        extra = showLoadMore ? extra + 1 : extra;
        return extra;
    }

    /**
     * Shifts a listItems index to an adapter position when the header is shown, so index 2 becomes
     * position 3; hasHeader() consults the menu state, not the given value.
     */
    private int addHeaderExtra(int position) {
        return position + (hasHeader() ? 1 : 0);
    }
    /**
     * Inverse shift, from adapter position to listItems index; position 3 becomes index 2 with a
     * header.
     */
    private int minusHeaderExtra(int position) {
        return position + (hasHeader() ? -1 : 0);
    }

    @Override
    public long getItemId(int position) {
        // The load-more and header rows hash fixed strings, and item rows hash the decimal string
        // of the item id, the same value the palette callback compares against.
        if (showLoadMore && position == addHeaderExtra(listItems.size())) {
            return "Load More".hashCode();
        } else if (hasHeader(position)) {
            return "header".hashCode();
        } else {
            return String.valueOf(listItems.get(getItemPosition(position))
                    .getId()).hashCode();
        }
    }

    private int getItemPosition(int position) {
        return minusHeaderExtra(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Header is tested before load-more; with a header and three items, position 0 is HEADER,
        // 4 is LOAD_MORE and 1 to 3 are item rows.
        if (hasHeader(position)) {
            return HEADER;
        } else if (showLoadMore && position == addHeaderExtra(listItems.size())) {
            return LOAD_MORE;
        } else {
            // COMPACT or DETAILED follows the current style setting, so onCreateViewHolder
            // inflates the matching layout.
            return isCompactStyle() ? COMPACT : DETAILED;
        }
    }

    private boolean hasHeader() {
        // Whether a header is shown at all; position 0 is the only place it can sit.
        return hasHeader(0);
    }

    // The header sits at position 0 whenever a pending, device or filter list is shown
    private boolean hasHeader(int position) {
        return position == 0 &&
                (showingListPending() || showingListDevice() || showingListFilter());
    }

    ListItem getLastItemInList() {
        // Null for a null or empty list.
        return listItems == null || listItems.isEmpty() ? null : listItems.get(listItems.size() - 1);
    }

    ArrayList<ListItem> getListItems() {
        return listItems;
    }

    void setListItems(ArrayList<ListItem> items) {
        // Keeps the list by reference, so later edits through getListItems act on the same list
        // the adapter shows.
        listItems = items;
        notifyDataSetChanged();
    }

    /**
     * The row is added or removed only when the flag actually changes. The notified position is
     * the load-more row's, after the header when one is shown.
     */
    void setLoadMore(boolean should) {
        if (showLoadMore != should) {
            // Removal is notified at once at the old load-more position, for example position 4
            // with a header and three items.
            if (showLoadMore) {
                showLoadMore = false;
                notifyItemRemoved(addHeaderExtra(listItems.size()));
            } else {
                // The row and its insert notification are posted together to a later loop pass,
                // so the count never changes before the notification.
                new Handler().post(() -> {
                    showLoadMore = true;
                    notifyItemInserted(addHeaderExtra(listItems.size()));
                });
            }
        }
    }

    /**
     * Holds one list row's views; clicks on the type label, tag icon, thumbs-up and star frames
     * come through the ButterKnife binding, while the whole-row click is set directly in the
     * constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ListItemClickListener listItemClickListener;

        @BindView(R.id.title_cont) FrameLayout titleCont;
        @BindView(R.id.hideable_views) FrameLayout hideableViews;
        @BindView(R.id.bottom_cont) LinearLayout bottomCont;
        @BindView(R.id.icon_holder) RelativeLayout iconHolder;
        @BindView(R.id.thumbs_up) ImageView thumbsUp;
        @BindView(R.id.thumbs_up_filled) ImageView thumbsUpFilled;
        @BindView(R.id.thumbs_up_selected) ImageView thumbsUpSelected;
        @BindView(R.id.star) ImageView star;
        @BindView(R.id.star_filled) ImageView starFilled;
        @BindView(R.id.star_selected) ImageView starSelected;
        @BindView(R.id.image_url) public ImageView imageUrl;
        @BindView(R.id.title) public TextView title;
        @BindView(R.id.tag_icon) ImageView tagIcon;
        @BindView(R.id.thank_count) TextView thankCount;
        /**
         * Snackbar text for the tag icon, set in onBindViewHolder only for tagged items.
         */
        private String tagToolbarText;
        @BindView(R.id.tag_text) TextView tagText;
        @BindView(R.id.date_relative) TextView dateRelative;
        @BindView(R.id.type) TextView type;

        /**
         * Set on each bind; every click handler reads it.
         */
        public ListItem listItem;
        View root;

        @OnClick(R.id.type) void onTypeClick() {
            listItemClickListener.typeFilterClick(listItem.getType());
        }
        /**
         * Each long press returns true, so the press is consumed and no click follows.
         */
        @OnLongClick(R.id.type) boolean onTypeLongPress() {
            listItemClickListener.typeFilterLongPress(listItem.getType());
            return true;
        }
        @OnClick(R.id.tag_icon) void onTagIconClick() {
            showToolbarSnackbar(getContext(), tagToolbarText);
        }
        /**
         * Passes the toggled state to the listener; the item and the thank count change only when
         * the listener returns true.
         */
        @OnClick(R.id.thumbs_up_frame) void onThumbsUpClick() {
            boolean buttonToggled = DetailsActionHelper.isButtonToggled(thumbsUp);
            if (listItemClickListener.thumbsUpClick(this, buttonToggled)) {
                listItem.setThanked(buttonToggled);
                thankCount.setText(listItem.getThankCountString());
            }
        }
        @OnLongClick(R.id.thumbs_up_frame) boolean onThumbsUpLongPress() {
            showToolbarSnackbar(getContext(), R.string.thumbs_up_action);
            return true;
        }
        /**
         * Like thumbs-up, but no count is shown for favourites, so only the item flag changes.
         */
        @OnClick(R.id.star_frame) void onStarClick() {
            boolean buttonToggled = DetailsActionHelper.isButtonToggled(star);
            if (listItemClickListener.starClick(this, buttonToggled)) {
                listItem.setFavorited(buttonToggled);
            }
        }
        @OnLongClick(R.id.star_frame) boolean onStarLongPress() {
            showToolbarSnackbar(getContext(), R.string.star_action);
            return true;
        }

        ViewHolder(View rootView, ListItemClickListener listItemClickListener) {
            super(rootView);
            this.listItemClickListener = listItemClickListener;
            this.root = rootView;
            // The root listener is set before binding, but it reads imageUrl only when clicked, by
            // which time ButterKnife.bind has filled it.
            this.root.setOnClickListener(v ->
                    this.listItemClickListener.listClick(imageUrl));
            ButterKnife.bind(this, rootView);
        }

        /**
         * Int animation for drawable alpha on the 0 to 255 scale, with a fixed 200 ms and no
         * interpolator set.
         */
        private void startIntAnimator(Object target, int startOffset, String property, int... values) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(target, property, values);
            objectAnimator.setDuration(200);
            objectAnimator.setStartDelay(startOffset);
            objectAnimator.start();
        }

        private void startFloatAnimator(Object target, int startOffset, String property, float... values) {
            startFloatAnimator(target, startOffset, 200, property, values);
        }

        /**
         * Float animation for View properties such as alpha on the 0 to 1 scale, eased at both
         * ends.
         */
        private void startFloatAnimator(Object target, int startOffset, int duration, String property, float... values) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, property, values);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.setDuration(duration);
            objectAnimator.setStartDelay(startOffset);
            objectAnimator.start();
        }

        /**
         * Marks the item hidden and fades out the compact row's hideable views, or the detailed
         * row's title background and bottom bar; with neither set of containers present only the
         * flag changes.
         */
        void hideViews() {
            listItem.setHidden(true);
            if (isCompactStyle() && hideableViews != null) {
                startFloatAnimator(hideableViews, 0, "alpha", 1f, 0f);
            } else if (titleCont != null && bottomCont != null) {
                startIntAnimator(titleCont.getBackground(), 0,
                        "alpha", TITLE_ALPHA, 0);
                startFloatAnimator(bottomCont, 0, "alpha", BOTTOM_ALPHA, 0f);
            }
        }

        /**
         * Compact rows paint the card root and set the hideable views' alpha; detailed rows paint
         * both containers and, when hidden, get zero alphas so showViews can fade them in.
         */
        void colorViews(Integer bgColor, boolean hiddenView) {
            if (isCompactStyle() && hideableViews != null) {
                changeCardBackgroundColor((CardView) root, bgColor);
                hideableViews.setAlpha(hiddenView ? 0 : 1);
            } else if (titleCont != null && bottomCont != null) {
                changeBackgroundColor(titleCont, bgColor);
                changeBackgroundColor(bottomCont, bgColor);
                if (hiddenView) {
                    titleCont.getBackground().setAlpha(0);
                    bottomCont.setAlpha(0f);
                }
            }
        }

        /**
         * Clears the hidden flag and fades the containers back after 420 ms, ending at the same
         * alphas onBindViewHolder sets for visible rows.
         */
        void showViews() {
            listItem.setHidden(false);
            if (isCompactStyle() && hideableViews != null) {
                startFloatAnimator(hideableViews, 420, "alpha", 0f, 1f);
            } else if (titleCont != null && bottomCont != null) {
                startFloatAnimator(bottomCont, 420, "alpha", 0f, BOTTOM_ALPHA);
                startIntAnimator(titleCont.getBackground(), 420,
                        "alpha", 0, TITLE_ALPHA);
            }
        }

        // Tints the selected and filled icons on the main thread
        private void tintIcons(int color) {
            // mutate gives each drawable its own state, so tinting one row's icons does not tint
            // other rows using the same resource.
            Observable.just(null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        DrawableCompat.setTint(DrawableCompat.wrap(
                                thumbsUpSelected.getDrawable().mutate()), color);
                        DrawableCompat.setTint(DrawableCompat.wrap(
                                thumbsUpFilled.getDrawable().mutate()), color);
                        DrawableCompat.setTint(DrawableCompat.wrap(
                                starSelected.getDrawable().mutate()), color);
                        DrawableCompat.setTint(DrawableCompat.wrap(
                                starFilled.getDrawable().mutate()), color);
                    });
        }

        /**
         * Hides the badge at once with no animation; setItemAccentColor later fades it back in.
         */
        void hideIconHolder() {
            if (iconHolder != null) {
                iconHolder.setAlpha(0);
            }
        }
    }

    /**
     * Shows the list header title; a click anywhere on it calls headerClick.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_title) TextView headerTitle;
        HeaderViewHolder(View view, ListItemClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(v -> listener.headerClick());
        }
    }

    /**
     * Has no views to bind; onBindViewHolder returns at once for it.
     */
    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        LoadMoreViewHolder(View view) {
            super(view);
        }
    }
}
