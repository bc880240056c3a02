package app.main;

import com.bravovel.elegantteleprompter.main_ui.MainActivity;

import s4.b_2;

/**
 * Callback for the SDK start; it reads a constant and does nothing else.
 */
public final class NoOpCallback implements b_2{
    @Override public final void a() { int unused = MainActivity.DEFAULT_TAB; }
}
