/*
 * Binds the home fragment's layout to typed fields for its feed list and its pull-to-refresh
 * wrapper, each found by id once at construction; with no variables or expressions, every
 * data-binding hook does nothing.
 */
package frametest.com.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import frametest.com.myapplication.R;

/**
 * Written by hand in place of the data-binding compiler's class for layout/home_fragment.xml,
 * which binds no expressions: the views found by id.
 */
public class HomeFragmentBinding extends ViewDataBinding {
    /**
     * The outer feed list. Each feed row also holds a nested list under this same id, so a lookup
     * started from a row finds that inner list, not this one.
     */
    @NonNull public final RecyclerView mRecyclerView;
    @NonNull public final SwipeRefreshLayout pullToRefresh;

    /**
     * Zero observable fields are passed to super; setRootTag lets the root view be mapped back to
     * this binding.
     */
    public HomeFragmentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        mRecyclerView = root.findViewById(R.id.mRecyclerView);
        pullToRefresh = root.findViewById(R.id.pullToRefresh);
        setRootTag(root);
    }

    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
