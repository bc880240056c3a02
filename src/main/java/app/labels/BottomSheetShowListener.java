/*
 * Fully expands a bottom sheet dialog once it is shown.
 */
package app.labels;

import android.content.DialogInterface;
import android.view.View;

import com.bravovel.elegantteleprompter.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener{
	@Override
	public final void onShow(DialogInterface dialog){
		// The cast requires a BottomSheetDialog; if the sheet view is not found, nothing happens.
		final View view = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
		if(view != null)
			view.postDelayed(() -> {
				final com.google.android.material.bottomsheet.BottomSheetBehavior bottomSheetBehavior = com.google.android.material.bottomsheet.BottomSheetBehavior.from(view);
				bottomSheetBehavior.setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
			}, 50);
	}
}
