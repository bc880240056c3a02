/*
 * Base class for the label bottom sheets. It logs creation and destruction with the concrete class
 * name and attaches a show listener that expands the sheet. Both methods are final.
 */
package app.labels;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.log.Logger;

public class BaseLabelsBottomSheet extends BottomSheetDialogFragment{
	
	@Override
	public final void onDestroy(){
		Logger.log("onDestroy: " + getClass().getName());
		super.onDestroy();
	}
	
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState){
		Logger.log("onCreateDialog: " + getClass().getName());
		final Dialog dialog = super.onCreateDialog(savedInstanceState);
		
		dialog.setOnShowListener(new BottomSheetShowListener());
		
		return dialog;
	}
}
