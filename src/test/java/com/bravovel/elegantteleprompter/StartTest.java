/*
 * Checks that scripts stored before the main screen starts are shown on it, with both titles and
 * the first script's text.
 */
package com.bravovel.elegantteleprompter;

import static org.junit.Assert.assertTrue;

import com.bravovel.elegantteleprompter.main_ui.MainActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void startShowsTheStoredScriptsOnTheMainScreen() {
        insertScript("Opening speech", "Good evening, everyone.");
        insertScript("Closing words", "Thank you for coming.");

        MainActivity main = startMain().get();

        // The scripts load asynchronously, so both titles are polled for before the text is
        // checked.
        waitFor("both titles", () -> texts(main).contains("Opening speech") && texts(main).contains("Closing words"));
        assertTrue(texts(main).contains("Good evening, everyone."));
    }
}
