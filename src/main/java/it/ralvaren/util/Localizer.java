/*
 * Static helpers that turn seconds into mm:ss text and pad a label to five characters.
 */
package it.ralvaren.util;

/**
 * Formats times and board cells for display.
 */
public final class Localizer {
    private Localizer() {
    }

    /**
     * Minutes and seconds, such as "01:05"; precise adds hundredths, such as "01:05.25".
     */
    public static String formatTime(final float seconds, final boolean precise) {
        // Truncates toward zero and never rolls minutes into hours: 65.75 becomes 65, shown as
        // 01:05, and 3660 shows as 61:00.
        int whole = (int) seconds;
        String time = String.format("%02d:%02d", whole / 60, whole % 60);
        // Hundredths are cut, not rounded.
        return precise ? time + String.format(".%02d", (int) ((seconds - whole) * 100)) : time;
    }

    /**
     * Right-aligns a label in five characters, so a board's rows line up as text.
     */
    public static String formatCell(final String label) {
        return String.format("%5s", label);
    }
}
