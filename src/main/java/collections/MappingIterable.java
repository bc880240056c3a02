/*
 * Wraps a source iterable and gives out iterators that apply the transform to each element only
 * when next is called, so nothing is copied or computed ahead. Each iterator walks its own source
 * iterator, and removal is refused.
 */
package collections;

import da.k_2;

import java.util.Iterator;

import w9.l_2;

public final class MappingIterable<T, R> implements b_2<R> {
    public final b_2<T> source;
    public final l_2<T, R> transform;

    public MappingIterable(da.b_2 source, k_2 transform) {
        super();
        this.source = (b_2<T>) source;
        this.transform = (l_2<T, R>) transform;
    }

    @Override
    public final Iterator<R> iterator() {
        return new Iterator<R>() {
            public final Iterator<T> sourceIterator;

            {
                // Taken in the instance initializer, so every call to iterator starts a fresh,
                // independent pass over the source.
                sourceIterator = MappingIterable.this.source.iterator();
            }

            @Override
            public final R next() {
                return transform.j(sourceIterator.next());
            }

            @Override
            public final boolean hasNext() {
                // No lookahead, so the mapped sequence always has as many elements as the source.
                return sourceIterator.hasNext();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        };
    }
}
