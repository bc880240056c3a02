package collections;

import android.view.View;

import java.util.Iterator;

public abstract class ViewBinder<T> {

	public abstract void bindView(View view, p9.d_2 continuation);

	/**
	 * Takes an iterator of items and returns Object, so callers must not assume a typed result.
	 */
	public abstract Object bindItems(Iterator<? extends T> items, p9.d_2<? super n9.f_2> continuation);
}
