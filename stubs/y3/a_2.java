// Stand-in for the ViewTooltip library (y3.a_2 = ViewTooltip, not served): a small tooltip that
// shows a view in a bubble beside an anchor view.
package y3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class a_2 {
    /** The view the tooltip is placed in, or null for the window's decor view. */
    public final View a;
    /** The anchor view. */
    public final View b;
    public final j_2 c;

    public a_2(g_2 context, View anchor) {
        this(context, null, anchor);
    }

    public a_2(g_2 context, View root, View anchor) {
        a = root;
        b = anchor;
        c = new j_2(context.a != null ? context.a : anchor.getContext());
    }

    /** The activity the tooltip belongs to. */
    public static final class g_2 {
        public final Activity a;

        public g_2(Activity activity) {
            a = activity;
        }
    }

    /** The side of the anchor the tooltip shows on. */
    public enum h_2 { TOP, BOTTOM }

    /** The tooltip's alignment along the anchor. */
    public enum c_2 { CENTER }

    /** Told when the tooltip hides. */
    public interface f_2 {
        void onHide(View view);
    }

    /** The tooltip: the custom view in a rounded bubble with an arrow toward the anchor. */
    public static final class j_2 extends FrameLayout {
        /** Padding around the custom view: top, bottom, right, left. */
        public int y, z, A, B;
        public boolean autoHide, clickToHide, hidden;
        public long duration;
        public int color, distance, arrowWidth, arrowHeight, corner;
        public c_2 align = c_2.CENTER;
        public h_2 position = h_2.BOTTOM;
        public f_2 listenerHide;
        public View customView;
        /** Where the arrow points, from the tooltip's left edge. */
        public float arrowX;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public j_2(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        public void setCustomView(View view) {
            customView = view;
        }

        public void setAutoHide(boolean autoHide) {
            this.autoHide = autoHide;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setClickToHide(boolean clickToHide) {
            this.clickToHide = clickToHide;
        }

        public void setAlign(c_2 align) {
            this.align = align;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setDistanceWithView(int distance) {
            this.distance = distance;
        }

        public void setArrowWidth(int arrowWidth) {
            this.arrowWidth = arrowWidth;
        }

        public void setArrowHeight(int arrowHeight) {
            this.arrowHeight = arrowHeight;
        }

        public void setCorner(int corner) {
            this.corner = corner;
        }

        public void setPosition(h_2 position) {
            this.position = position;
        }

        public void setListenerHide(f_2 listener) {
            listenerHide = listener;
        }

        /** Adds the tooltip to root and places it beside the anchor. */
        public void show(ViewGroup root, View anchor) {
            if (hidden) {
                return;
            }
            boolean top = position == h_2.TOP;
            setPadding(B, y + (top ? 0 : arrowHeight), A, z + (top ? arrowHeight : 0));
            if (customView != null && customView.getParent() == null) {
                addView(customView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            if (clickToHide) {
                setOnClickListener(v -> c());
            }
            // The tooltip is added and placed at once, and c removes it at once, with no fade; the
            // library animates showing and hiding.
            root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int[] rootAt = new int[2], anchorAt = new int[2];
            root.getLocationInWindow(rootAt);
            anchor.getLocationInWindow(anchorAt);
            int anchorX = anchorAt[0] - rootAt[0], anchorY = anchorAt[1] - rootAt[1];
            int rootWidth = root.getWidth();
            measure(rootWidth > 0 ? MeasureSpec.makeMeasureSpec(rootWidth, MeasureSpec.AT_MOST)
                                  : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The bubble is always centred on the anchor, then clamped into root: an anchor at 100
            // that is 40 wide and an 80-wide tooltip give x = 100 + (40 - 80) / 2 = 80.
            int x = anchorX + (anchor.getWidth() - getMeasuredWidth()) / 2;
            if (rootWidth > 0) {
                x = Math.max(0, Math.min(x, rootWidth - getMeasuredWidth()));
            }
            setTranslationX(x);
            arrowX = anchorX + anchor.getWidth() / 2f - x;
            setTranslationY(top ? anchorY - getMeasuredHeight() - distance
                                : anchorY + anchor.getHeight() + distance);
            if (autoHide) {
                postDelayed(this::c, duration);
            }
        }

        /** Hides the tooltip and tells the hide listener. */
        public void c() {
            if (hidden) {
                return;
            }
            hidden = true;
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            if (listenerHide != null) {
                listenerHide.onHide(this);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            boolean top = position == h_2.TOP;
            float w = getWidth(), h = getHeight();
            float arrowX = Math.max(corner + arrowWidth / 2f, Math.min(this.arrowX, w - corner - arrowWidth / 2f));
            Path path = new Path();
            path.addRoundRect(new RectF(0, top ? 0 : arrowHeight, w, top ? h - arrowHeight : h),
                    corner, corner, Path.Direction.CW);
            path.moveTo(arrowX - arrowWidth / 2f, top ? h - arrowHeight : arrowHeight);
            path.lineTo(arrowX, top ? h : 0);
            path.lineTo(arrowX + arrowWidth / 2f, top ? h - arrowHeight : arrowHeight);
            path.close();
            paint.setColor(color);
            canvas.drawPath(path, paint);
        }
    }
}
