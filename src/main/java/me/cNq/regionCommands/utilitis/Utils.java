/*
 * Turns the digits of a string into an int, or 0 when there are none.
 */
package me.cNq.regionCommands.utilitis;

public class Utils {

    public static int getPositiveInt(String string) {
        // Every non-digit is stripped, so "-1a2" gives 12; too many digits make parseInt throw.
        return string.equals("") ? 0 : string.replaceAll("\\D+", "").equals("") ? 0 : Integer.parseInt(string.replaceAll("\\D+", ""));
    }
}
