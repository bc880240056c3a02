/*
 * Maps data-binding layout resources to their binding classes. A static SparseIntArray turns each
 * of three layout resource ids into a local index, which getDataBinder switches on to check the
 * root view's tag and build the matching binding. getLayoutId maps a tag string back to its
 * resource id, and convertBrIdToString turns a binding id into its name. The base adapters mapper
 * is declared as a dependency.
 */
package com.bravovel.elegantteleprompter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

import app.binding.BackupLayoutBinding;
import app.binding.ProgressViewBindingImpl;
import app.binding.RestoreLayoutBinding;

/**
 * DataBinder mapper to map data binding layouts to their bindings
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Map for all layouts
    public static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        // Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
        // can mean an unknown layout.
        layoutIds.put(R.layout.fragment_backup, 1);
        layoutIds.put(R.layout.fragment_restore, 2);
        layoutIds.put(R.layout.progress_view, 3);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A root without a tag throws rather than returning null, because the tag is what
            // picks the binding.
            if(tag == null) throw new RuntimeException("view must have a tag");
            switch(localizedLayoutId) {
                case 1: {
                    // The tag must match the layout's name exactly; for example, a fragment_backup
                    // root tagged layout/fragment_restore_0 throws IllegalArgumentException
                    // instead of binding.
                    if("layout/fragment_backup_0".equals(tag)) {
                        return new BackupLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_backup is invalid. Received: " + tag);
                } case 2: {
                    if("layout/fragment_restore_0".equals(tag)) {
                        return new RestoreLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_restore is invalid. Received: " + tag);
                } case 3: {
                    if("layout/progress_view_0".equals(tag)) {
                        return new ProgressViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for progress_view is invalid. Received: " + tag);
                }
            }
        }
        // Reached for any layout id outside the three mapped ones, since their lookup gives 0.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array returns before views[0] is read, so no index error can occur.
        if(views.length == 0) return null;
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) throw new RuntimeException("view must have a tag");
        }
        // Every path ends here with null; a known id only adds the tag check on the first view.
        return null;
    }

    /**
     * Maps a layout tag such as "layout/fragment_backup_0" to its layout id, or 0.
     */
    @Override
    public final int getLayoutId(String tag) {
        // A null tag gives 0, the same result as an unrecognised tag.
        if (tag == null) return 0;
        switch (tag) {
            case "layout/fragment_backup_0": return R.layout.fragment_backup;
            case "layout/fragment_restore_0": return R.layout.fragment_restore;
            case "layout/progress_view_0": return R.layout.progress_view;
        }
        return 0;
    }

    // The binding variable and property names by BR id.
    public static final String[] brNames = {"_all", "current", "state", "currentName", "total", "viewModel"};

    @Override
    public final String convertBrIdToString(int localId) {
        // Ids index brNames directly, so 0 gives _all and 5 gives viewModel; negative ids and ids
        // of 6 or more give null.
        return localId >= 0 && localId < brNames.length ? brNames[localId] : null;
    }
}
