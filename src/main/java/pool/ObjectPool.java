/*
 * A stack-style pool over a fixed array: release pushes an instance onto the top, and acquire pops
 * the most recently released one. For example, with a max size of 2, releasing a and b fills the
 * pool, releasing c then returns false, and acquire returns b. The second constructor stores a
 * given value and count in the same two fields, and f passes them on unchanged.
 */
package pool;

import com.google.android.gms.internal.ads.l71;
import com.google.android.gms.internal.ads.qc2;
import com.google.android.gms.internal.ads.y90;
import com.google.android.gms.internal.ads.zv;

/**
 * Fixed-size object pool. Built with the second constructor it instead holds a {@link zv}
 * and a number that {@link #f(Object)} hands to a {@link y90}.
 */
public class ObjectPool implements l71 {

    public final Object items;
    public int size;

    public ObjectPool(int maxPoolSize) {
        // Zero or negative sizes are rejected, so the array always has at least one slot.
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }

        items = new Object[maxPoolSize];
    }

    public Object acquire() {
        if (size > 0) {
            final int lastItemIndex = size - 1;
            // Takes the top item; its slot is then nulled so the pool stops referencing the
            // handed-out object.
            final Object instance = ((Object[]) items)[lastItemIndex];

            ((Object[]) items)[lastItemIndex] = null;
            size--;

            return instance;
        }

        // An empty pool returns null rather than creating an instance.
        return null;
    }

    public boolean release(Object instance) {
        // Checked by reference identity, so an equal but distinct object can still be pooled
        // beside it.
        if (isInPool(instance)) {
            throw new IllegalStateException("Already in the pool!");
        }

        if (size < ((Object[]) items).length) {
            ((Object[]) items)[size] = instance;
            size++;

            return true;
        }

        // Pool full: the instance is not kept and the caller gets false.
        return false;
    }

    private boolean isInPool(Object instance) {
        for (int i = 0; i < size; i++) {
            if (((Object[]) items)[i] == instance) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void f(Object target) {
        y90 listener = (y90) target;
        int ignored = qc2.V;
        listener.q((zv) this.items, size);
    }

    public ObjectPool(zv value, int count) {
        this.items = value;
        this.size = count;
    }

}
