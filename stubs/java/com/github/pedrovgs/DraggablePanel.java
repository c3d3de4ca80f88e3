/*
 * Stand-in for the DraggablePanel library, which no registry here serves: only the members this
 * app calls. It has no drag gestures; the state changes only through its methods.
 */
package com.github.pedrovgs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows a top fragment (the player) above a bottom fragment. Maximized, the two fill the panel;
 * closed, the panel is hidden.
 */
public class DraggablePanel extends FrameLayout {
    private FragmentManager mFragmentManager;
    private Fragment mTopFragment;
    private Fragment mBottomFragment;
    private int mTopViewHeight;
    private DraggableListener mListener;
    private LinearLayout mColumn;
    private FrameLayout mTopView;
    private FrameLayout mBottomView;
    private boolean mMaximized;

    public DraggablePanel(Context context) {
        super(context);
    }

    public DraggablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public void setTopFragment(Fragment topFragment) {
        mTopFragment = topFragment;
    }

    public void setBottomFragment(Fragment bottomFragment) {
        mBottomFragment = bottomFragment;
    }

    /** Height in pixels of the top view; set before initializeView. */
    public void setTopViewHeight(int topViewHeight) {
        mTopViewHeight = topViewHeight;
    }

    public void setDraggableListener(DraggableListener listener) {
        mListener = listener;
    }

    /** Builds the two containers and adds the top and bottom fragments to them. */
    public void initializeView() {
        mColumn = new LinearLayout(getContext());
        mColumn.setOrientation(LinearLayout.VERTICAL);
        mColumn.setBackgroundColor(Color.WHITE);
        // Clickable, so touches on it don't reach the screen below.
        mColumn.setClickable(true);
        mTopView = new FrameLayout(getContext());
        mTopView.setId(View.generateViewId());
        mBottomView = new FrameLayout(getContext());
        mBottomView.setId(View.generateViewId());
        mColumn.addView(mTopView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mTopViewHeight));
        mColumn.addView(mBottomView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mColumn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFragmentManager.beginTransaction()
                .replace(mTopView.getId(), mTopFragment)
                .replace(mBottomView.getId(), mBottomFragment)
                .commit();
    }

    /** No drag gestures here, so there is nothing to stop. */
    public void stopDragging() {
    }

    /** No drag gestures here, so there is no scrolling to turn on or off. */
    public void setScrollingEnable(boolean enable) {
    }

    public Fragment getTopFragment() {
        return mTopFragment;
    }

    public void maximize() {
        setVisibility(VISIBLE);
        mMaximized = true;
        mListener.onMaximized();
    }

    /** Hides the panel; the fragments stay. */
    public void closeToLeft() {
        setVisibility(GONE);
        mMaximized = false;
        mListener.onClosedToLeft();
    }

    public boolean isMaximized() {
        return mMaximized;
    }

    public void setTopViewHeightLand(int topViewHeight) {
        setTopHeight(topViewHeight);
    }

    public void setTopViewHeightPort(int topViewHeight) {
        setTopHeight(topViewHeight);
    }

    private void setTopHeight(int topViewHeight) {
        mTopViewHeight = topViewHeight;
        mTopView.getLayoutParams().height = topViewHeight;
        mTopView.requestLayout();
    }
}
