/*
 * Shows one row for each id in Constants.TYPE_CATEGORY_IDS, using the row position as the index
 * into that array. Each row shows the category's name and color, styled by whether ListFilterUtils
 * reports the category as enabled, and stores the id as a tag on its root view. Taps and long
 * presses go through the ViewHolder to the CategoryClickListener given to the constructor, which
 * receives the holder itself.
 */
package com.valvidex.feed.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.valvidex.feed.Constants;
import com.valvidex.feed.R;
import com.valvidex.feed.utils.ListFilterUtils;
import com.valvidex.feed.utils.Utils;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private CategoryClickListener onClickListener;

    CategoryAdapter(CategoryClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        // The listener is set once per holder here rather than in onBindViewHolder, because it is
        // the same for every row.
        viewHolder.setOnClickListener(onClickListener);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Positions and the id array share indexes; for example, position 2 renders
        // TYPE_CATEGORY_IDS[2].
        int type = Constants.TYPE_CATEGORY_IDS[position];
        boolean enabled = ListFilterUtils.getFilterCategory(type);

        Context context = viewHolder.innerRoot.getContext();

        viewHolder.title.setText(Utils.getTypeString(context, type, 100));

        if (enabled) {
            viewHolder.title.setTextColor(Utils.getColor(context, R.color.white));
            viewHolder.innerRoot.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setTextColor(Utils.getAttrColor(context, R.attr.themeTextHint));
            // INVISIBLE rather than GONE keeps the colored block's space, so enabled and disabled
            // rows have the same layout.
            viewHolder.innerRoot.setVisibility(View.INVISIBLE);
        }

        viewHolder.innerRoot.setBackgroundColor(Utils.getTypeColor(context, type));

        // tag the row with its category id
        viewHolder.root.setTag(R.id.category_id, type);
    }

    @Override
    public int getItemCount() {
        return Constants.TYPE_CATEGORY_IDS.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        public TextView title;

        @BindView(R.id.inner_root)
        public FrameLayout innerRoot;

        View root;

        CategoryClickListener onClickListener;

        @OnClick(R.id.root)
        void onClick() {
            onClickListener.filterCategoryClick(this);
        }

        @OnLongClick(R.id.root)
        boolean onLongClick() {
            onClickListener.filterCategoryLongClick(this);
            // Returning true consumes the long press, so no click is delivered for the same
            // gesture.
            return true;
        }

        ViewHolder(View itemView) {
            super(itemView);

            // root is the item view itself, which onBindViewHolder tags with the category id.
            root = itemView;

            ButterKnife.bind(this, itemView);
        }

        private void setOnClickListener(CategoryClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }
    }
}
