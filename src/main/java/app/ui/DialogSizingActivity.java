/*
 * Sizes each dialog-style activity window when it is created. After the base setup, it reads the
 * desired width and height from dimension resources and clamps each side to the screen size minus
 * 10 pixels.
 */
package app.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.bravovel.elegantteleprompter.R;

import app.base.BaseActivity;

/**
 * Dialog actvities are sized according to {@code dialog_width} and {@code dialog_height}.
 */
public class DialogSizingActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();

        WindowManager.LayoutParams params = window.getAttributes();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Resources resources = getResources();
        int widthResId = R.dimen.dialog_width;
        int heightResId = R.dimen.dialog_height;
        int desiredWidth = resources.getDimensionPixelSize(widthResId);
        int desiredHeight = resources.getDimensionPixelSize(heightResId);
        // Example: on a 720 px wide screen with an 800 px desired width, the window gets 710 px.
        params.width = (Math.min(metrics.widthPixels - 10, desiredWidth));
        params.height = (Math.min(metrics.heightPixels - 10, desiredHeight));

        // On a screen 10 px or less across, the clamp gives zero or less, so the desired size is
        // used unchanged.
        if (params.width <= 0) {
            params.width = desiredWidth;
        }

        if (params.height <= 0) {
            params.height = desiredHeight;
        }

        // The changed attributes apply to the window only once they are set back on it.
        window.setAttributes(params);
    }

}
