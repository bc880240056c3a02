package collections;

import com.google.android.gms.internal.ads.a0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import o9.j_2;

public final class ListCollector extends CollectorBase {

	/**
	 * Takes all items from {@code items} and returns them as a List.
	 * The amount of items taken is unbounded.
	 */
	public static final List toList(b_2 items) {
		ArrayList list = new ArrayList();
		Iterator iterator = items.iterator();
		// An endless source never lets this loop finish.
		while (iterator.hasNext()) {
			Object item = iterator.next();
			list.add(item);
		}
		// Zero or one item returns j_2.h or a0_2.k, not the ArrayList built here.
		switch (list.size()) {
			case 0: {
				return j_2.h;
			}
			case 1: {
				return a0_2.k(list.get(0));
			}
			default: {
				return list;
			}
		}

	}
}
