/*
 * Adds the app's generated mapper to the merged mapper, so bindings for the app's layouts can be
 * found at runtime.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: it joins the app's mapper, which brings the base
 * adapters' mapper along.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.bravovel.elegantteleprompter.DataBinderMapperImpl());
    }
}
