/*
 * An ImageView that lets the parent measure its width as usual, then replaces the height. Used for
 * 16:9 thumbnails.
 */
package frametest.com.myapplication.Utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose height is always 9/16 of its measured width.
 */
public class Custom169ImageView extends AppCompatImageView {

    public Custom169ImageView(Context context) {
        super(context);
    }

    public Custom169ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Custom169ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call must run first so the measured width is known. Integer division rounds
        // down: a width of 1080 gives a height of 607.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width * 9 / 16);
    }
}
