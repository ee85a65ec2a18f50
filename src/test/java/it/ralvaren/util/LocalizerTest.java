/*
 * Checks that formatTime cuts to whole seconds, adds hundredths when precise, and lets the minutes
 * go past 59.
 */
package it.ralvaren.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LocalizerTest {

    @Test
    public void timesShowMinutesAndSecondsAndFinalTimesHundredths() {
        assertEquals("01:05", Localizer.formatTime(65.75f, false));
        assertEquals("01:05.75", Localizer.formatTime(65.75f, true));
        assertEquals("61:00", Localizer.formatTime(3660f, false));
    }
}
