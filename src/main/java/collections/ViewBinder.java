/*
 * Declares an abstract binder whose subclasses bind a view and a stream of items, both as
 * suspending calls taking a Continuation.
 */
package collections;

import android.view.View;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class ViewBinder<T> {

	public abstract void bindView(View view, Continuation continuation);

	public abstract Object bindItems(Iterator<? extends T> items, Continuation<? super Unit> continuation);
}
