package app.logging;

import android.os.Build;
import android.util.Log;

/** Helpers for building log tags with the TRuntime prefix. */
public final class TagLogger {

  /**
   * Builds the log tag for the given name.
   *
   * <p>Before API level 26 the tag is cut to 23 characters.
   */
  public static String makeTag(String name) {
    // Before API 26, Log rejects tags longer than 23 characters. "TRuntime." takes 9, so names
    // longer than 14 characters are cut.
    if (Build.VERSION.SDK_INT < 26) {
      String tag = "TRuntime.".concat(name);
      return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }
    return "TRuntime.".concat(name);
  }

  /**
   * Formats the message with the given arguments when debug logging is enabled for the tag.
   */
  public static void logFormatted(Object arguments, String tag, String message) {
    if (Log.isLoggable(makeTag(tag), Log.DEBUG)) {
      Log.d(makeTag(tag), String.format(message, arguments));
    }
  }
}
