/*
 * Reads a table from a ByteBuffer that pairs each table with an offset table. init locates both,
 * and getFieldOffset looks up a field's offset there, so init must run before any lookup.
 */
package app.table;

import com.google.android.gms.internal.ads.a0_2;

import java.nio.ByteBuffer;

public class Table {
    public ByteBuffer buffer;
    public int tableOffset;
    public int vtableLength;
    public int vtableOffset;

    public Table() {
        // Creates the shared instance on first use.
        if (a0_2.r == null) {
            a0_2.r = new a0_2();
        }
    }

    public final void init(int i, ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
        if (byteBuffer != null) {
            this.tableOffset = i;
            // The int at the table start is a backward distance to the offset table; for example,
            // a table at 100 holding 12 puts it at 88, and the short at 88 gives its length in
            // bytes.
            int i4 = i - byteBuffer.getInt(i);
            this.vtableOffset = i4;
            this.vtableLength = this.buffer.getShort(i4);
            return;
        }
        // With a null buffer every offset is reset, so lookups of non-negative indexes return 0.
        this.tableOffset = 0;
        this.vtableOffset = 0;
        this.vtableLength = 0;
    }

    public final int getFieldOffset(int i) {
        // Indexes at or past the offset table's length return 0; with a length of 8, index 4 reads
        // the short at 92 and index 8 gives 0.
        if (i < this.vtableLength) {
            return this.buffer.getShort(this.vtableOffset + i);
        }
        return 0;
    }
}
