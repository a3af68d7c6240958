package com.evvemex.supportedclass;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal gallery of colour swatches. Item n shows colors[n], so a click position indexes the
 * same palette the adapter was built from. Each swatch is a small square view made in code.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.SwatchHolder> {

    private static final int SIZE_DP = 40;
    private static final int MARGIN_DP = 4;

    private final int[] colors;
    private final int size;
    private final int margin;

    /**
     * @param flag every caller passes false; it has no effect.
     */
    public ColorAdapter(Context context, int[] colors, boolean flag) {
        this.colors = colors;
        float density = context.getResources().getDisplayMetrics().density;
        this.size = (int) (SIZE_DP * density);
        this.margin = (int) (MARGIN_DP * density);
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View swatch = new View(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        swatch.setLayoutParams(params);
        return new SwatchHolder(swatch);
    }

    @Override
    public void onBindViewHolder(SwatchHolder holder, int position) {
        // Palette entries may carry a blending alpha; the swatch shows the colour itself.
        holder.itemView.setBackgroundColor(colors[position] | Color.BLACK);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    static class SwatchHolder extends RecyclerView.ViewHolder {
        SwatchHolder(View itemView) {
            super(itemView);
        }
    }
}
