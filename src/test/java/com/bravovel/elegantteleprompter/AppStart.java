/*
 * Boots the app under Robolectric as the launcher would and captures what appears. It resolves the
 * launch intent from the package manager, builds and resumes that activity, and runs the main
 * looper so that startup work and dialogs settle. Every attached window with a nonzero width is
 * then drawn, largest first, into one bitmap at its screen position. Each window's visible texts
 * are printed and the picture is saved as a PNG.
 */
package com.bravovel.elegantteleprompter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not one of the tests): creates the App from the manifest, starts and
 * resumes the manifest's launcher activity as Android would, writes target/start.png of its
 * windows and prints the texts they show. The picture needs Robolectric's native graphics
 * (-Drobolectric.graphicsMode=NATIVE, which its native runtime has for x86_64 Linux, not Arm Linux).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest's launch intent, so a change of launcher activity
        // needs no change here. asSubclass fails at once if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup();
        // Runs work that was posted during startup, such as a dialog shown after creation, before
        // the windows are read.
        ShadowLooper.idleMainLooper();

        List<View> windows = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        // Windows that were never laid out have zero width and would add nothing to the picture.
        windows.removeIf(window -> window.getWidth() == 0);
        // The activity's window (the largest) first, then the dialogs over it.
        windows.sort((a, b) -> b.getWidth() * b.getHeight() - a.getWidth() * a.getHeight());
        // The bitmap takes the size of the largest window, and the dialogs are drawn inside it at
        // their own offsets.
        Bitmap screen = Bitmap.createBitmap(windows.get(0).getWidth(), windows.get(0).getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        for (View window : windows) {
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            // Saving and restoring the canvas undoes each translate, so every window is placed
            // from the canvas origin.
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
            System.out.println("--- window " + window.getClass().getSimpleName());
            printTexts(window);
        }
        // The path is relative to the working directory of the test process.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("--- screenshot: target/start.png");
    }

    /**
     * An invisible or gone view is skipped together with its whole subtree, and empty TextViews
     * print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
