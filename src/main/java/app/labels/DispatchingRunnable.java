/*
 * A runnable whose kind selects the work and how target and extra are cast: 0 deletes a label
 * through the view model's DAO, 1 hands a script item to MainActivity, and any other kind runs a
 * wrapped runnable and reports its failure.
 */
package app.labels;

import com.bravovel.elegantteleprompter.main_ui.MainActivity;

import app.backup.BackupSession;
import app.scripts2.Label;
import app.scripts2.LabelDao;
import app.scripts2.ScriptItem;

public final class DispatchingRunnable implements Runnable{
	public final int kind;
	public final Object target;
	public final Object extra;
	
	/**
	 * The argument order is target first, then kind, unlike DispatchingClickListener.
	 */
	public DispatchingRunnable(Object target, int kind, Object extra){
		this.kind = kind;
		this.target = target;
		this.extra = extra;
	}
	
	@Override
	public final void run(){
		switch(kind){
			case 0:
				LabelsViewModel labelsViewModel = (LabelsViewModel) target;
				{
					final Label label = (Label) extra;
					LabelDao dao = labelsViewModel.dao;
					// the label with id 1 is never deleted
					if(label.labelId != 1)
						dao.delete(label);
				}
				break;
			case 1:
				MainActivity mainActivity = (MainActivity) target;
				{
					ScriptItem scriptItem = (ScriptItem) extra;
					MainActivity.dispatchSuperAction(mainActivity, scriptItem);
				}
				break;
			default:
				Runnable r = (Runnable) target;
				{
					BackupSession.Callback callback = (BackupSession.Callback) extra;
					try{
						r.run();
					}catch(Exception e){
						((BackupSession.SessionCallback) callback).outer.reportError(e);
						// The error is reported through the session callback's outer object and
						// then rethrown, so the caller still sees the failure.
						throw e;
					}
				}
				break;
		}
	}
}
