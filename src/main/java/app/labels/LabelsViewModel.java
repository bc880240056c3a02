/*
 * Holds the label DAO, a live query over all labels and the disk I/O executor. All three are set
 * once, in an instance initializer, when the view model is constructed.
 */
package app.labels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.bravovel.elegantteleprompter.data.AppDatabase;

import app.base.AppExecutors;
import app.scripts2.Label;
import app.scripts2.LabelDao;

import java.util.List;
import java.util.concurrent.Executor;

public final class LabelsViewModel extends ViewModel{
	public final LiveData<List<Label>> labels;
	public final LabelDao dao;
	public final Executor executor;

	{
		dao = AppDatabase.getInstance().getLabelDao();
		labels = dao.observeAll();
		executor = AppExecutors.getInstance().diskIo;
	}
}
