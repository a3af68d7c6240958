package com.evvemex.beauty.makeup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Left side drawer that sits behind the activity's content in the same window. The drawer layout
 * is added to the window's content frame, so the activity finds the drawer's views with its own
 * findViewById. Opening the drawer moves the content to the right by the drawer's width.
 */
public class NavigationDrawerHelper {

    private final Activity activity;
    private View contentView;
    private View drawerView;
    private int drawerWidth;
    private boolean isOpen;

    public NavigationDrawerHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Call after setContentView: the view set there stays in front, and the given layout is
     * added behind it on the left, 80% of the screen wide.
     */
    public void setLeftBehindContentView(int layoutResId) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        drawerWidth = activity.getResources().getDisplayMetrics().widthPixels * 80 / 100;
        drawerView = activity.getLayoutInflater().inflate(layoutResId, content, false);
        // Hidden while closed, so it neither shows through the content nor takes its touches.
        drawerView.setVisibility(View.INVISIBLE);
        content.addView(drawerView, 0, new FrameLayout.LayoutParams(drawerWidth,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
        isOpen = false;
    }

    /**
     * Opens the drawer when it is closed and closes it when it is open.
     */
    public void toggleLeftDrawer() {
        isOpen = !isOpen;
        if (isOpen) {
            drawerView.setVisibility(View.VISIBLE);
            contentView.setTranslationX(drawerWidth);
        } else {
            contentView.setTranslationX(0);
            drawerView.setVisibility(View.INVISIBLE);
        }
    }
}
