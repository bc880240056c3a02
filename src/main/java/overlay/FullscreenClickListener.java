/*
 * Opens the full-screen PreviewActivity from the floating window at the same reading position.
 */
package overlay;

import android.content.Intent;
import android.view.View;

import com.bravovel.elegantteleprompter.preview_script.auto_scroll_view.AutoScrollView;
import com.bravovel.elegantteleprompter.preview_script.floating_window.FloatingWindowService;
import com.bravovel.elegantteleprompter.preview_script.fullscreen.PreviewActivity;

import androidx.core.app.TaskStackBuilder;

public final class FullscreenClickListener implements View.OnClickListener {
    public final FloatingWindowController target;

    public FullscreenClickListener(FloatingWindowController target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        FloatingWindowController controller = this.target;
        AutoScrollView scrollView = controller.scrollView;
        // updateScrollSpot runs first so the offset and top space read next describe the current
        // position. They travel under the same extra keys that OverlayPermissionHelper uses when
        // starting the service.
        scrollView.updateScrollSpot();
        int scrollSpotOffset = scrollView.getScrollSpotOffset();
        int scrollSpotTopSpace = scrollView.getScrollSpotTopSpace();
        FloatingWindowService service = (FloatingWindowService) controller.service;
        Intent intent = new Intent(service, PreviewActivity.class);
        intent.putExtra("parent_key", 4);
        intent.putExtra("SCROLL_SPOT_OFFSET", scrollSpotOffset);
        intent.putExtra("SCROLL_SPOT_TOP_SPACE", scrollSpotTopSpace);
        // NEW_TASK is required because the start comes from the service context rather than an
        // activity. TaskStackBuilder then adds PreviewActivity's declared parent stack beneath it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TaskStackBuilder taskBuilder = TaskStackBuilder.create(service);
        taskBuilder.addNextIntentWithParentStack(intent);
        taskBuilder.startActivities();
    }
}
