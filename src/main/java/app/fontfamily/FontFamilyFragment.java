package app.fontfamily;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.labels.BaseLabelsBottomSheet;

import com.bravovel.elegantteleprompter.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bottom sheet listing font families. Picking one saves it or opens the upgrade dialog, and then
 * the handler dismisses this fragment.
 */
public final class FontFamilyFragment extends BaseLabelsBottomSheet {

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment adds the returned view itself; attaching here
        // would add it twice.
        View root = inflater.inflate(R.layout.font_family_chooser, container, false);

        View fontFamilyList =
                root.findViewById(R.id.font_family_list);
        Intrinsics.checkNotNullExpressionValue(fontFamilyList, "root.findViewById(R.id.font_family_list)");
        RecyclerView fontFamilies = (RecyclerView) fontFamilyList;
        // The handler keeps root, for the upgrade dialog's context, and this fragment, to dismiss
        // it.
        FontSelectedHandler handler = new FontSelectedHandler(root, this);
        fontFamilies.setAdapter(new FontFamilyAdapter(handler));
        fontFamilies.setLayoutManager(new LinearLayoutManager(root.getContext()));
        return root;
    }
}
