package com.dralavia.sokoban;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Supplies one image view per category drawable to an adapter view, reusing views it is handed
 * back so only the image changes per position.
 */
public class CategoryImageAdapter extends BaseAdapter {

    private Context context;
    /** Resource ids of the drawables. */
    private Integer[] imageIds = {R.drawable.ordinary, R.drawable.microworld,
            R.drawable.multiblocks, R.drawable.hard,
            R.drawable.gigantic};

    public CategoryImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is the array length, five here, so positions run from 0 to 4 and index
        // imageIds directly.
        return imageIds.length;
    }

    /**
     * No item object or stable id is provided, so callers must work from the position alone.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
            // FIT_XY stretches each drawable to the view's bounds, ignoring its aspect ratio; it
            // is set only on new views because reused ones keep it.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setImageResource(imageIds[position]);
        return imageView;
    }

}
