/*
 * Stand-in for the DrawableBadge library, which no registry here serves: only the members this
 * app calls.
 */
package com.minibugdev.drawablebadge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Draws a counter badge (a filled circle, an optional border ring and the number) over a drawable.
 * Colors are given as color resource ids.
 */
public class DrawableBadge {
    private final Context mContext;
    private final int mDrawableResId;
    private final int mBadgeColor;
    private final BadgePosition mBadgePosition;
    private final int mTextColor;
    private final boolean mShowBorder;
    private final int mBadgeBorderColor;
    private final int mMaximumCounter;

    private DrawableBadge(Builder builder) {
        mContext = builder.mContext;
        mDrawableResId = builder.mDrawableResId;
        mBadgeColor = builder.mBadgeColor;
        mBadgePosition = builder.mBadgePosition;
        mTextColor = builder.mTextColor;
        mShowBorder = builder.mShowBorder;
        mBadgeBorderColor = builder.mBadgeBorderColor;
        mMaximumCounter = builder.mMaximumCounter;
    }

    /** The base drawable with the counter on it; a counter of 0 or less gives the plain drawable. */
    public Drawable get(int counter) {
        Drawable base = ContextCompat.getDrawable(mContext, mDrawableResId);
        if (counter <= 0) {
            return base;
        }
        int width = base.getIntrinsicWidth();
        int height = base.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        base.setBounds(0, 0, width, height);
        base.draw(canvas);

        // The badge radius is fixed here at a quarter of the drawable's smaller side, so a 96x120
        // drawable gets a radius of 24; the library sizes the badge from a badgeSize setting,
        // which this stub's Builder lacks.
        float radius = Math.min(width, height) / 4f;
        float cx = mBadgePosition == BadgePosition.TOP_LEFT || mBadgePosition == BadgePosition.BOTTOM_LEFT
                ? radius : mBadgePosition == BadgePosition.CENTER ? width / 2f : width - radius;
        float cy = mBadgePosition == BadgePosition.TOP_LEFT || mBadgePosition == BadgePosition.TOP_RIGHT
                ? radius : mBadgePosition == BadgePosition.CENTER ? height / 2f : height - radius;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float fillRadius = radius;
        if (mShowBorder) {
            paint.setColor(ContextCompat.getColor(mContext, mBadgeBorderColor));
            canvas.drawCircle(cx, cy, radius, paint);
            fillRadius = radius * 0.85f;
        }
        paint.setColor(ContextCompat.getColor(mContext, mBadgeColor));
        canvas.drawCircle(cx, cy, fillRadius, paint);

        String text = counter > mMaximumCounter ? mMaximumCounter + "+" : String.valueOf(counter);
        paint.setColor(ContextCompat.getColor(mContext, mTextColor));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(fillRadius * (text.length() > 2 ? 1f : 1.2f));
        canvas.drawText(text, cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        return new BitmapDrawable(mContext.getResources(), bitmap);
    }

    public static class Builder {
        private final Context mContext;
        private int mDrawableResId;
        private int mBadgeColor;
        private BadgePosition mBadgePosition = BadgePosition.TOP_RIGHT;
        private int mTextColor;
        private boolean mShowBorder;
        private int mBadgeBorderColor;
        private int mMaximumCounter = 99;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder drawableResId(int drawableResId) {
            mDrawableResId = drawableResId;
            return this;
        }

        public Builder badgeColor(int colorResId) {
            mBadgeColor = colorResId;
            return this;
        }

        public Builder badgePosition(BadgePosition badgePosition) {
            mBadgePosition = badgePosition;
            return this;
        }

        public Builder textColor(int colorResId) {
            mTextColor = colorResId;
            return this;
        }

        public Builder showBorder(boolean showBorder) {
            mShowBorder = showBorder;
            return this;
        }

        public Builder badgeBorderColor(int colorResId) {
            mBadgeBorderColor = colorResId;
            return this;
        }

        /** Counters above this show as "<maximum>+". */
        public Builder maximumCounter(int maximumCounter) {
            mMaximumCounter = maximumCounter;
            return this;
        }

        public DrawableBadge build() {
            return new DrawableBadge(this);
        }
    }
}
