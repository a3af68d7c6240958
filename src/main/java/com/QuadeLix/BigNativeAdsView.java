/*
 * A LinearLayout that, when created from XML, inflates the big native ad layout into itself. It
 * then passes the context and two child containers found by id to BigNative_Ads.Native_adtype.
 */
package com.QuadeLix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;

public class BigNativeAdsView extends LinearLayout {

    /**
     * Creating this view from code adds no children and makes no ad call. Only the XML constructor
     * does that.
     */
    public BigNativeAdsView(Context context) {
        super(context);
    }

    public BigNativeAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this as the root, inflate attaches the layout and returns this view itself, so the
        // cast always succeeds and the lookups search these children.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.admob_bignativelayout, this);
        BigNative_Ads.Native_adtype(context, linearLayout.findViewById(R.id.rjd_linear_llnative_full), linearLayout.findViewById(R.id.rjd_linear_llline_full));
    }

    /**
     * Like the code constructor, this one inflates nothing.
     */
    public BigNativeAdsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
