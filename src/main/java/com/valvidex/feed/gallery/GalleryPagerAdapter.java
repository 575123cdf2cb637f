/*
 * Builds one GalleryTabView per detail in the list the activity shares with it, and remembers
 * which page is on screen so the activity can take its image for the return transition. Image size
 * caps come from ImageDimenHelper, with 1000 used for any dimension that reads 0. The starting
 * position marks only the first view created for it, and is then cleared.
 */
package com.valvidex.feed.gallery;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvidex.feed.model.BaseDetail;

import java.util.List;

import trikita.log.Log;

class GalleryPagerAdapter<M extends BaseDetail> extends PagerAdapter {
    private Activity activity;
    private List<M> listItems;
    private int startingPosition;
    private int maxWidth;
    private int maxHeight;
    private GalleryTabView<M> selectedItem;


    GalleryPagerAdapter(Activity activity, List<M> listItems, int startingPosition) {
        this.activity = activity;
        this.listItems = listItems;
        this.startingPosition = startingPosition;

        ImageDimenHelper imageDimenHelper = new ImageDimenHelper();
        maxWidth = imageDimenHelper.getWidth(activity);
        maxHeight = imageDimenHelper.getHeight(activity);

        if (maxWidth == 0) {
            maxWidth = 1000; // Default size when none could be read
        }

        if (maxHeight == 0) {
            maxHeight = 1000; // Default size when none could be read
        }
    }

    @Override
    public int getCount() {
        return listItems == null ? 0 : listItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listItems.get(position).getTitle();
    }

    /**
     * Nothing is saved, so the pager rebuilds its pages from the list.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public GalleryTabView<M> instantiateItem(ViewGroup container, int position) {
        // After the first use, startingPosition becomes -1, which matches no position. A start
        // page that scrolls off and is rebuilt is then not treated as the start again.
        boolean isStartingItem = (position == startingPosition);

        Log.d("instantiating maxHeight [%s] maxWidth [%s]", maxHeight, maxWidth);

        GalleryTabView<M> galleryTabView = new GalleryTabView<>(activity, listItems.get(position), maxWidth, maxHeight, position, isStartingItem);
        container.addView(galleryTabView, 0);

        if (isStartingItem)
            startingPosition = -1;

        return galleryTabView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this with the object returned by instantiateItem, so selectedItem is the
        // current page's view, or null before the first call.
        selectedItem = ((GalleryTabView) object);
    }

    public ImageView getPrimaryItemImage() {
        return selectedItem != null ? selectedItem.fullscreenImage : null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so identity comparison is enough.
        return view == object;
    }
}
