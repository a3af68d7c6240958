/*
 * A LinearLayout that, when created from XML, inflates the small native ad layout into itself. It
 * then passes the context and two child containers found by id to SmallNative_Ads.Native_adtype.
 */
package com.QuadeLix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;

public class SmallNativeAdsView extends LinearLayout {

    /**
     * Creating this view from code adds no children and makes no ad call.
     */
    public SmallNativeAdsView(Context context) {
        super(context);
    }

    public SmallNativeAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passing this as the root attaches the layout and returns this view, so the cast holds.
        LinearLayout linearLayout =
                (LinearLayout) LayoutInflater.from(context).inflate(R.layout.admob_smallnativelayout, this);
        // The containers are passed with the line container first, which is the reverse of the
        // order BigNativeAdsView uses.
        SmallNative_Ads.Native_adtype(
                context,
                linearLayout.findViewById(R.id.rjd_linear_native_llline),
                linearLayout.findViewById(R.id.rjd_lineare_llnative));
    }

    /**
     * Like the code constructor, this one inflates nothing.
     */
    public SmallNativeAdsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
