/*
 * One click listener class whose kind, fixed at construction, picks the action and how target is
 * cast: 0 means a label row holder, 1 means the main activity, and any other value except 2 means
 * a restore fragment.
 */
package app.labels;

import android.view.View;

import com.bravovel.elegantteleprompter.R;

import app.main.MainActivityBase;
import app.settings.CurrentLabelFragment;
import app.ui.UpgradeDialog;
import com.bravovel.elegantteleprompter.recovery.ui.RestoreFragment;

public final class DispatchingClickListener implements View.OnClickListener{
	public final int kind;
	public final Object target;
	
	public DispatchingClickListener(int kind, Object target){
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public final void onClick(View view){
		switch(kind){
			case 0:
				LabelsAdapter.LabelViewHolder labelViewHolder = (LabelsAdapter.LabelViewHolder) target;
				{
					// Reaches the owning adapter's listener through the holder and passes it the
					// label last bound to that row.
					labelViewHolder.getLabelsAdapter().listener.onLabelClick(labelViewHolder.label);
				}
				break;
			case 1:
				MainActivityBase mainActivity = (MainActivityBase) target;
				{
					new CurrentLabelFragment().show(mainActivity.getSupportFragmentManager(), "labels");
				}
				break;
			case 2:
				// this kind has no action
				break;
			default:
				// Every kind above 2, and any negative kind, lands here, so target must then be a
				// RestoreFragment.
				RestoreFragment restoreFragment = (RestoreFragment) target;
				{
					UpgradeDialog.showUpgradeDialog(restoreFragment.getContext(),
							R.string.pro_message_feature);
				}
				break;
		}
	}
}
