/*
 * A one-time hint balloon attached to an anchor view, whose dismissed state is kept in the tips
 * preferences under prefKey. setAnchorView schedules show after 500 ms; show builds and configures
 * the popup only if the condition key is set, the tip is not dismissed and the anchor is visible.
 * Clicking the close icon or the balloon, or touching the anchor, saves the dismissed flag, and a
 * manual tip can chain to nextTip. Auto-hiding tips count as dismissed as soon as they are shown.
 */
package app.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravovel.elegantteleprompter.R;

public final class Tip {
    public final String prefKey, conditionKey;
    public final int textRes;
    public final y3.a_2.h_2 position;
    public final Activity activity;
    public final boolean touchToDismiss;
    public final boolean autoHide;
    public final View rootView;
    public boolean dismissed;
    public y3.a_2.j_2 popup;
    /**
     * Guards against showing twice; cleared on dismiss or when an auto-hiding balloon reports that
     * it hid.
     */
    public boolean popupShowing;
    public View anchorView;
    /**
     * Pixel sizes shared by all tips and read once from resources; a tipArrowWidth of 0 means they
     * are not loaded yet.
     */
    public static int tipPadding, tipArrowWidth, tipArrowHeight, tipCorner;

    /**
     * The next tip to be shown once this tip is dismissed.
     * It only works when autoHide == false.
     */
    public Tip nextTip;

    /**
     * @param touchToDismiss if touching the anchor view dismisses the tip
     * @param autoHide if the tip hides by itself and counts as dismissed as soon as it's shown
     * @param conditionKey tips preference that must be set before this tip is shown, or null
     */
    public Tip(Activity activity, View rootView,
               String prefKey, int textRes,
               boolean touchToDismiss, y3.a_2.h_2 position,
               String conditionKey, boolean autoHide)
    {
        this.activity = activity;
        this.rootView = rootView;
        this.prefKey = prefKey;
        this.textRes = textRes;
        this.touchToDismiss = touchToDismiss;
        this.position = position;
        this.conditionKey = conditionKey;
        this.autoHide = autoHide;

        // A tip dismissed in an earlier session starts out dismissed, and show() returns at once.
        dismissed = BaseApp.tipsPrefs.getBoolean(prefKey, false);

        if (tipArrowWidth == 0) {
            Resources r = BaseApp.appContext.getResources();
            tipPadding     = r.getDimensionPixelSize(R.dimen.tip_padding);
            tipArrowWidth  = r.getDimensionPixelSize(R.dimen.tip_arrow_width);
            tipArrowHeight = r.getDimensionPixelSize(R.dimen.tip_arrow_height);
            tipCorner      = r.getDimensionPixelSize(R.dimen.tip_corner);
        }
    }

    /**
     * @return ╔════════════════════════════════╗
     * ║ whether this tip is conditionally SHOWN║
     * ╚════════════════════════════════════════╝
     */
    public static boolean isTipShown(String conditionKey) {
        // No condition means the tip is always eligible; otherwise the named tips preference must
        // already be true, such as another tip's prefKey, which dismiss sets.
        if (conditionKey == null) {
            return true;
        }
        return BaseApp.tipsPrefs.getBoolean(conditionKey, false);
    }

    public void dismiss(boolean showNextTip) {
        // Save the dismissed status to the tips preferences.
        BaseApp.tipsPrefs.edit().putBoolean(prefKey, true).apply();

        dismissed = true;

        // Only a manual tip with a showing popup reaches this call; auto-hiding tips clear
        // popupShowing through their hide callback.
        if (!autoHide && popup != null && popupShowing) {
            popup.c();
            popupShowing = false;
        }
        // The next tip waits 500 ms and goes through show(), so its own checks still apply.
        if (showNextTip && nextTip != null && nextTip.anchorView != null) {
            nextTip.anchorView.postDelayed(nextTip::show, 500);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show() {
        if (!isTipShown(conditionKey) || dismissed) return;
        if (anchorView == null) return;
        if (!anchorView.isShown()) return; // In the case of ListView, anchor views could be scrolled out of view.

        // popup is never reset after dismissal, so a Tip instance shows its balloon at most once.
        if (popupShowing || popup != null) return;

        popupShowing = true;

        y3.a_2 builder;
        if (activity != null && rootView != null) {
            Activity contextActivity = null;

            // Unwraps ContextWrapper layers until an Activity is found; contextActivity stays null
            // if there is none.
            for (Context c = activity; c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
                if (c instanceof Activity) {
                    contextActivity = (Activity) c;
                    break;
                }
            }

            builder = new y3.a_2(new y3.a_2.g_2(contextActivity), rootView, anchorView);
        } else {
            Activity contextActivity = null;

            for (Context c = anchorView.getContext(); c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
                if (c instanceof Activity) {
                    contextActivity = (Activity) c;
                    break;
                }
            }

            builder = new y3.a_2(new y3.a_2.g_2(contextActivity), anchorView);
        }

        Context context = anchorView.getContext();
        View extension = LayoutInflater.from(context).inflate(R.layout.tip_layout, null, false);

        ((TextView) extension.findViewById(R.id.tip_text)).setText(context.getString(textRes));

        ImageView tipClose = extension.findViewById(R.id.tip_close);
        // Auto-hiding tips have no close icon; on a manual tip the icon dismisses the tip and
        // shows the next one.
        if (autoHide) {
            tipClose.setVisibility(View.GONE);
        } else {
            tipClose.setOnClickListener(new ActionClickListener(0, this));
        }

        popup = builder.c;
        popup.setCustomView(extension);

        popup.setAutoHide(autoHide);
        popup.setDuration(3000);
        popup.setClickToHide(false);
        popup.setAlign(y3.a_2.c_2.CENTER);
        popup.setColor(ContextCompat.getColor(context, R.color.light_blue_700));
        popup.setDistanceWithView(-tipPadding);
        popup.y = tipPadding;
        popup.z = tipPadding;
        popup.B = tipPadding;
        popup.A = tipPadding;
        popup.setArrowWidth(tipArrowWidth);
        popup.setArrowHeight(tipArrowHeight);
        popup.setCorner(tipCorner);
        popup.setPosition(position);

        Context balloonContext = popup.getContext();
        // Showing is scheduled only when the balloon's context is an Activity; otherwise nothing
        // is posted.
        if (balloonContext instanceof Activity) {
            ViewGroup root = builder.a != null ?
                             (ViewGroup) builder.a :
                             (ViewGroup) ((Activity) balloonContext).getWindow().getDecorView();
            // Show the tip in the root view shortly afterwards.
            y3.b_2 showTask = new y3.b_2(builder, root);
            builder.b.postDelayed(showTask, 100);
        }

        if (touchToDismiss) {
            anchorView.setOnTouchListener(new TouchListener(0, this));
        }
        // An auto-hiding tip is marked dismissed right away, so it appears only once. A manual tip
        // stays until the balloon or the close icon is clicked, and both of these chain to
        // nextTip.
        if (autoHide) {
            dismiss(false);
            popup.setListenerHide(new CallbackHandler(this));
        } else {
            popup.setOnClickListener(new ClickListener(0, this));
        }
    }

    /**
     * Sets the view the tip points at and tries to show the tip shortly afterwards.
     */
    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        // A null anchor only clears the field, and show() would then return early.
        if (anchorView != null) {
            anchorView.postDelayed(this::show, 500);
        }
    }
}
