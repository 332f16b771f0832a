/*
 * Maps each ASCII digit by its offset from U+0660, so '7' becomes U+0667. Every other character
 * passes through unchanged, and a null text throws NullPointerException at text.length().
 */
package app.quran.ui;

/**
 * Writes the digits 0-9 of a text as Arabic-Indic digits, so "1446" becomes "١٤٤٦".
 */
public class ArabicNumberFormatter {
    public String format(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            out.append(c >= '0' && c <= '9' ? (char) ('\u0660' + (c - '0')) : c);
        }
        return out.toString();
    }
}
