/*
 * One click listener whose action depends on kind. Kind 0 treats target as a script row and
 * reports the clicked chip. Any other kind treats target as a floating window controller and stops
 * its service.
 */
package app.scripts;

import android.view.View;

import com.bravovel.elegantteleprompter.preview_script.floating_window.FloatingWindowService;

import app.main.MainActivityBase;

import overlay.FloatingWindowController;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ScriptAdapter.ScriptListener listener = ((ScriptAdapter.ScriptViewHolder)this.target).adapter.listener;
                // bind sets each chip's id to its label id, so this passes on the tapped label's
                // id.
                int labelId = view.getId();
                ((MainActivityBase) listener).onItemSelected(labelId);
                return;
            default:
                ((FloatingWindowService) ((FloatingWindowController) this.target).service).stopSelf();
                return;
        }
    }
}
