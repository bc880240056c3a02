package app.main;

import s4.b_2;

/**
 * Callback for the SDK start; it does nothing.
 */
public final class NoOpCallback implements b_2{
    @Override public final void a() { }
}
