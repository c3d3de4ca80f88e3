/*
 * Gives the main activity typed references to six views of its layout, each found by id once, when
 * the binding is built. There are no variables or expressions to bind, so every binding hook does
 * nothing, and setVariable turns down every id by returning false.
 */
package frametest.com.myapplication.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.pedrovgs.DraggablePanel;
import com.google.android.material.appbar.AppBarLayout;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import frametest.com.myapplication.R;

/**
 * Written by hand in place of the data-binding compiler's class for layout/activity_main.xml,
 * which binds no expressions: the views found by id.
 */
public class ActivityMainBinding extends ViewDataBinding {
    /**
     * angryBtn and toolbar are typed as plain View, so any kind of widget in the layout fits them.
     */
    @NonNull public final View angryBtn;
    @NonNull public final View toolbar;
    @NonNull public final MaterialSearchView searchView;
    @NonNull public final AppBarLayout appbar;
    @NonNull public final DraggablePanel draggablePanel;
    @NonNull public final LinearLayout adsLayout;

    /**
     * The 0 passed to super is the number of observable fields, and there are none; setRootTag
     * tags the root view with this binding so the data-binding library can find the binding again
     * from that view.
     */
    public ActivityMainBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        angryBtn = root.findViewById(R.id.angryBtn);
        toolbar = root.findViewById(R.id.toolbar);
        searchView = root.findViewById(R.id.searchView);
        appbar = root.findViewById(R.id.appbar);
        draggablePanel = root.findViewById(R.id.draggablePanel);
        adsLayout = root.findViewById(R.id.adsLayout);
        setRootTag(root);
    }

    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    /**
     * Always false: with no bindings there is never pending work, so executePendingBindings has
     * nothing to run.
     */
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
