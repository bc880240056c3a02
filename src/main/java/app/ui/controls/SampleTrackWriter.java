/*
 * Carries two separate roles in three untyped fields whose meaning depends on the constructor
 * used. Built from a string with a second argument other than 1, it indexes the offsets just after
 * each double newline and finds the pixel top of the next or previous one relative to a Layout
 * viewport. Built with 1, data holds a j8_2 made from the string, and b and c send that format and
 * timed samples to an m1_2 output. The three-argument constructor serves l, which completes or
 * fails a g30 result from a load outcome.
 */
package app.ui.controls;

import android.text.Layout;

import util.TextChecks;

import com.google.android.gms.internal.ads.g30;
import com.google.android.gms.internal.ads.hp0;
import com.google.android.gms.internal.ads.i70;
import com.google.android.gms.internal.ads.ie2;
import com.google.android.gms.internal.ads.j8_2;
import com.google.android.gms.internal.ads.k60;
import com.google.android.gms.internal.ads.kl1;
import com.google.android.gms.internal.ads.l71;
import com.google.android.gms.internal.ads.l7_2;
import com.google.android.gms.internal.ads.m1_2;
import com.google.android.gms.internal.ads.nk1;
import com.google.android.gms.internal.ads.qd1;
import com.google.android.gms.internal.ads.r0_2;
import com.google.android.gms.internal.ads.t6_2;
import com.google.android.gms.internal.ads.uf1;
import com.google.android.gms.internal.ads.w7_2;
import com.google.android.gms.internal.ads.zzejt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SampleTrackWriter implements l7_2, i70, l71 {
    public Object data;
    public Object source;
    public Object sink;

    /**
     * Returns the top of the offset's line in view coordinates: originY minus the layout's top
     * padding, plus the line top, minus the scroll. For example, 40 - 8 + 300 - 100 = 232; the
     * result is -1 without a layout.
     */
    public static int computeLineTop(int offset, Layout layout, int originY, int scrollY) {
        if (layout == null) return -1;
        int adjusted = originY + (-layout.getTopPadding());
        return adjusted + layout.getLineTop(layout.getLineForOffset(offset)) - scrollY;
    }

    public final int findNextLineOffset(int viewportBottom, Layout layout, int originY, int scrollY) {
        // The offset list is built on first use and kept in sink, so this path needs the string
        // constructor.
        indexLineStarts();
        int currentBottomOffset = -1;
        if (layout != null) {
            // Converts the viewport bottom into layout y and uses the start of the following line
            // as the threshold; with no layout or a negative y the threshold stays -1, so offset 0
            // is chosen.
            int textY = viewportBottom + scrollY - (originY + (-layout.getTopPadding()));
            if (textY >= 0)
                currentBottomOffset = layout.getLineStart(layout.getLineForVertical(textY) + 1);
        }
        Iterator<Integer> it = ((ArrayList<Integer>) sink).iterator();
        while (it.hasNext()) {
            int next = it.next();
            if (next > currentBottomOffset) return computeLineTop(next, layout, originY, scrollY);
        }
        // When no indexed offset lies beyond the threshold, the search wraps around to the first
        // entry, offset 0.
        return computeLineTop((Integer) ((ArrayList) sink).get(0), layout, originY, scrollY);
    }

    @Override
    public final void b(nk1 trackGroup, r0_2 extractor, w7_2 builder) {
        // trackGroup is kept in source for c to read times from. The m1_2 obtained from
        // extractor.h(builder.d, 5) goes to sink and is given the current format held in data.
        source = trackGroup;
        builder.a();
        builder.b();
        m1_2 output = extractor.h(builder.d, 5);
        sink = output;
        ((m1_2) output).b((j8_2) data);
    }

    @Override
    public final void c(uf1 sample) {
        TextChecks.checkNotNull((nk1) source);
        int i = kl1.a;
        nk1 adjuster = (nk1) source;
        long nowUs;
        synchronized (adjuster) {
            // Reads under the adjuster's lock: when its c field is not -9223372036854775807, the
            // time is c plus b; otherwise it is the value of its c() method.
            long lastUs = adjuster.c;
            nowUs = lastUs != -9223372036854775807L ? lastUs + adjuster.b : adjuster.c();
        }
        long durationUs = ((nk1) source).d();
        // A sample is written only when both the time and the duration differ from
        // -9223372036854775807; otherwise c drops it.
        if (nowUs != -9223372036854775807L && durationUs != -9223372036854775807L) {
            j8_2 currentFormat = (j8_2) data;
            // When the duration differs from the format's o field, a copy with n set to that
            // duration replaces data and is sent to the output before the sample.
            if (durationUs != currentFormat.o) {
                t6_2 newFormatBuilder = new t6_2(currentFormat);
                newFormatBuilder.n = durationUs;
                j8_2 corrected = new j8_2(newFormatBuilder);
                this.data = corrected;
                ((m1_2) sink).b(corrected);
            }
            // The size is sample.c minus sample.b (c 74 and b 10 give 64), and both output calls
            // receive the same size.
            int size = sample.c - sample.b;
            ((m1_2) sink).e(size, sample);
            ((m1_2) sink).c(nowUs, 1, size, 0, null);
        }
    }

    public final int findPreviousLineOffset(int viewportBottom, Layout layout, int originY, int scrollY) {
        // Works like findNextLineOffset, but the threshold is the start of the line at the
        // viewport bottom itself, and the scan runs backward for the last offset below it.
        indexLineStarts();
        int currentTopOffset = -1;
        if (layout != null) {
            int textY = viewportBottom + scrollY - (originY + (-layout.getTopPadding()));
            if (textY >= 0)
                currentTopOffset = layout.getLineStart(layout.getLineForVertical(textY) + 0);
        }
        for (int i = ((ArrayList) sink).size() - 1; i >= 0; i--)
            if (((Integer) ((ArrayList) sink).get(i)).intValue() < currentTopOffset)
                return computeLineTop((Integer) ((ArrayList) sink).get(i), layout, originY, scrollY);
        // When no offset is smaller, including when the threshold is -1, the search wraps to the
        // last indexed offset.
        return computeLineTop((Integer) ((ArrayList) sink).get(((ArrayList) sink).size() - 1), layout, originY, scrollY);
    }

    @Override
    public final void f(Object renderer) {
        ((ie2) renderer).d((j8_2) source);
    }

    public final void indexLineStarts() {
        // The list is built only once, and later calls reuse whatever sink already holds.
        if (this.sink != null) return;
        ArrayList<Integer> values = new ArrayList<>();
        this.sink = values;
        values.add(0);
        // Offset 0 is added first, so the text start is always a stop. Each match of two newlines
        // plus one character then adds the index of that character, matcher.end() - 1, so
        // "ab\n\ncd" yields 0 and 4.
        Matcher matcher = ((Pattern) this.source).matcher((String) this.data);
        while (matcher.find()) values.add(Integer.valueOf(matcher.end() - 1));
    }

    @Override
    public final void l(String error, int i, String failingUrl, boolean z) {
        hp0 loader = (hp0) this.data;
        k60 webView = (k60) this.source;
        g30 result = (g30) this.sink;
        // On success, the config's a value is passed to v4 when both it and the web view's v() are
        // non-null, and then the result's d() is called. On failure, the result gets a zzejt
        // carrying the error code, description and failing URL.
        if (z) {
            qd1 config = loader.a;
            if (config.a != null) {
                if (webView.v() != null)
                    webView.v().v4(config.a);
            }
            result.d();
        } else {
            result.b(new zzejt("Html video Web View failed to load. Error code: " + i + ", Description: " + error + ", Failing URL: " + failingUrl, 1));
        }
    }

    public SampleTrackWriter(Object source, Object data, Object sink) {
        this.data = source;
        this.source = data;
        this.sink = sink;
    }

    /**
     * Any dummy other than 1 selects the text-indexing role with the double-newline pattern; 1
     * builds a j8_2 from a t6_2 whose j field is the string.
     */
    public SampleTrackWriter(String mimeType, int dummy) {
        if (dummy != 1) {
            this.data = mimeType;
            this.source = Pattern.compile("\n\n.");
        } else {
            t6_2 builder = new t6_2();
            builder.j = mimeType;
            this.data = new j8_2(builder);
        }
    }
}
