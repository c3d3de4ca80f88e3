package androidx.databinding;

import android.view.View;

import frametest.com.myapplication.R;
import frametest.com.myapplication.databinding.ActivityMainBinding;
import frametest.com.myapplication.databinding.HomeFragmentBinding;

/**
 * Written by hand in place of the data-binding compiler's mapper: DataBindingUtil creates it and
 * asks it for the binding class of each bound layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_main) return new ActivityMainBinding(component, view);
        if (layoutId == R.layout.home_fragment) return new HomeFragmentBinding(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
