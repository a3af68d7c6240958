package com.evvemex.supportedclass;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal gallery of sticker thumbnails. Item n shows the drawable drawableIds[n], so a click
 * position indexes the caller's matching stickers array. Each item is a fixed-size ImageView made
 * in code.
 */
public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.ThumbHolder> {

    private static final int SIZE_DP = 60;
    private static final int MARGIN_DP = 4;

    private final int[] drawableIds;
    private final int size;
    private final int margin;

    /**
     * @param flag every caller passes true; it has no effect.
     */
    public StickersAdapter(Context context, int[] drawableIds, boolean flag) {
        this.drawableIds = drawableIds;
        float density = context.getResources().getDisplayMetrics().density;
        this.size = (int) (SIZE_DP * density);
        this.margin = (int) (MARGIN_DP * density);
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView thumb = new ImageView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        thumb.setLayoutParams(params);
        thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ThumbHolder(thumb);
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(drawableIds[position]);
    }

    @Override
    public int getItemCount() {
        return drawableIds.length;
    }

    static class ThumbHolder extends RecyclerView.ViewHolder {
        ThumbHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
