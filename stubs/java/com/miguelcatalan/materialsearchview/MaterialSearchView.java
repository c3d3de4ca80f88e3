/*
 * Stand-in for the MaterialSearchView library, which no registry here serves: only the members
 * this app calls.
 */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A search box laid over the toolbar. It stays hidden until its menu item is tapped. The search
 * key or Enter submits the text; when the listener's onQueryTextSubmit returns false the box is
 * cleared and hidden again.
 */
public class MaterialSearchView extends FrameLayout {
    private final EditText mEditText;
    private OnQueryTextListener mListener;

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setVisibility(GONE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        mEditText = new EditText(context);
        mEditText.setMinHeight(pad * 7 / 2);
        mEditText.setPadding(pad, 0, pad, 0);
        mEditText.setTextColor(Color.BLACK);
        mEditText.setHint("Search");
        mEditText.setSingleLine(true);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submit();
                return true;
            }
            // A hardware Enter comes as a down and an up event; only the down one submits.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) submit();
                return true;
            }
            return false;
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mListener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** There is no voice button in this stand-in, so there is nothing to turn on or off. */
    public void setVoiceSearch(boolean voiceSearch) {
    }

    /**
     * Below API 29 Android has no public way to set a cursor drawable, so older devices keep the
     * theme's cursor.
     */
    public void setCursorDrawable(int drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mEditText.setTextCursorDrawable(drawable);
        }
    }

    /** True ends a text too long for the box with an ellipsis. */
    public void setEllipsize(boolean ellipsize) {
        mEditText.setEllipsize(ellipsize ? TextUtils.TruncateAt.END : null);
    }

    /** Tapping the item opens the search box. */
    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            showSearch();
            return true;
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mListener = listener;
    }

    private void showSearch() {
        setVisibility(VISIBLE);
        mEditText.requestFocus();
        getInputMethodManager().showSoftInput(mEditText, 0);
    }

    private void closeSearch() {
        mEditText.setText("");
        setVisibility(GONE);
        getInputMethodManager().hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private void submit() {
        if (!mListener.onQueryTextSubmit(mEditText.getText().toString())) {
            closeSearch();
        }
    }

    private InputMethodManager getInputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
