/*
 * Brings stored preferences and database data from the version recorded in shared preferences up
 * to version 52. migrate reads the stored version and does nothing when it is already 52 or when a
 * fresh install is detected. Otherwise it runs, in ascending order, every block whose threshold
 * exceeds the old version, so a user on 30 passes every block from 31 on. Database work is queued
 * on the disk I/O executor and may finish after migrate returns. Finally it collects the
 * what's-new messages newer than the old version and records 52.
 */
package app.base;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.whatsnew.WhatsNewDialog;

import java.util.Locale;

public final class UpgradeHelper {
    /**
     * True when the language of a Locale built from the given code equals the default locale's
     * language; country and variant are ignored.
     */
    public static boolean isSameLanguage(String language) {
        return new Locale(language).getLanguage()
                .equals(Locale.getDefault().getLanguage());
    }

    public static void migrate(Context context) {
        final var prefs = BaseApp.getPrefs(context);
        final var currentVersionKey = context.getString(R.string.current_version_key);
        var oldVersion = prefs.getInt(currentVersionKey, 26);
        // 52 is the target version, so an install that has already been migrated returns without
        // changes.
        if (oldVersion == 52) return;
        if (oldVersion == 26) { // 26 is also the value when none is stored
            boolean isNewInstall;
            try {
                var info = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                // Equal install and update times mean the package was never updated, so a missing
                // stored version means a new install rather than an old install that predates the
                // key.
                isNewInstall = info.firstInstallTime == info.lastUpdateTime;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // If the package lookup fails, the install is treated as new and no migration
                // runs.
                isNewInstall = true;
            }
            if (isNewInstall) {
                prefs.edit().putInt(currentVersionKey, 52).apply();
                return;
            }
        }
        if (oldVersion < 27) {
            var deviceDensity = context.getResources().getDisplayMetrics().density;
            String scrollSpeedKey = context.getString(R.string.pref_scroll_speed_key);

            // Convert a stored scroll speed to the new scale
            if (prefs.contains(scrollSpeedKey)) {
                float scrollSpeed =
                        prefs.getFloat(scrollSpeedKey, 0.3f);
                // Example: a stored speed of 4.0 on density 2.0 gives (4/4*1000/2 - 1)/3 = 166.33,
                // which rounds to 166 and is stored back as the float 166.0.
                int migratedValue = Math.round((scrollSpeed / 4f * 1000f / deviceDensity - 1f) / 3f);
                prefs.edit()
                        .putFloat(scrollSpeedKey, migratedValue)
                        .apply();
            }

            // The settings table rows are rescaled separately by the same density on the disk I/O
            // thread.
            AppExecutors.getInstance().diskIo.execute(new ScrollSpeedMigration(deviceDensity));
        }

        if (oldVersion < 31) {
            prefs.edit().remove("ORIENTATION_KEY").apply();
        }

        if (oldVersion < 36) {
            AppExecutors.getInstance().diskIo.execute(new DedupeNamesTask());
        }

        if (oldVersion < 38) {
            AppExecutors.getInstance().diskIo.execute(new PresetCleanupTask());
        }

        if (oldVersion < 46) {
            // Users whose default language is one of these three get the language preference reset
            // to the system default and all tips preferences cleared.
            if (isSameLanguage("pt") ||
                    isSameLanguage("es") ||
                    isSameLanguage("in")) {
                LanguagePrefs.saveLanguage(context, "SYSTEM_DEFAULT");
                BaseApp.tipsPrefs.edit().clear().apply();
            }
        }

        if (oldVersion < 49) {
            // The text size was stored as a string; store it as a float
            var key = context.getString(R.string.pref_text_size_key);
            if (prefs.contains(key)) {
                try {
                    // getString throws ClassCastException when the value is already stored as
                    // another type, such as a float, and the catch leaves that value unchanged.
                    float currentValue = Float.parseFloat(
                            prefs.getString(key, context.getString(R.string.text_size_default_value)));
                    prefs.edit().remove(key).putFloat(key, currentValue).apply();
                } catch (ClassCastException ignored) {
                }
            }
        }

        if (oldVersion < 50) {
            AppExecutors.getInstance().diskIo.execute(new UntitledRenamer());
        }

        int showWhatsNew = WhatsNewDialog.NONE;
        {
            var allWhatsNewMessages = context.getResources().getStringArray(R.array.whats_new);
            var whatsNew = new StringBuilder();
            // Each entry is "<version code> <version name> <message>"
            for (var wnm : allWhatsNewMessages) {
                int firstSpace = wnm.indexOf(' ');
                // Only the number before the first space is compared. For example, "48 3.1 -Fix"
                // with old version 46 appends "<b>", the version label, " 3.1:</b><br
                // />&nbsp;•&nbsp;Fix<br /><br />".
                if (Integer.parseInt(wnm.substring(0, firstSpace)) > oldVersion) {
                    // Found newer message in the list than the old version
                    int secondSpace = wnm.indexOf(' ', firstSpace + 1);
                    String versionName = wnm.substring(firstSpace + 1, secondSpace);
                    String wnmMessage = wnm.substring(secondSpace + 1);
                    // Every hyphen in the message becomes a bullet, not only the leading ones.
                    wnmMessage = wnmMessage.replace("-", "&nbsp;\u2022&nbsp;");
                    wnmMessage = wnmMessage.replace("\n", "<br />");
                    var sb = new StringBuilder()
                            .append("<b>").append(context.getString(R.string.version)).append(" ")
                            .append(versionName).append(":</b><br />")
                            .append(wnmMessage)
                            .append("<br /><br />");
                    whatsNew.append(sb.toString());
                }
            }
            var whatsNewString = whatsNew.toString().trim();
            // Nothing is written when no message is newer, so an earlier WHATS_NEW value stays in
            // place.
            if (!whatsNewString.isEmpty()) prefs.edit().putString("WHATS_NEW", whatsNewString).apply();
        }

        // Reached only after every block above has run or been queued; an exception thrown earlier
        // leaves the old version stored.
        prefs.edit().putInt(currentVersionKey, 52).apply();
    }
}
