// Stand-in for the host's com.mojang.brigadier.StringReader.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public StringReader(StringReader other) {
        this.string = other.string;
        this.cursor = other.cursor;
    }

    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public String getRemaining() { return string.substring(cursor); }
    public boolean canRead(int length) { return cursor + length <= string.length(); }
    public boolean canRead() { return canRead(1); }
    public char peek() { return string.charAt(cursor); }
    public void skip() { cursor++; }

    public int readInt() throws CommandSyntaxException {
        String number = readNumber("integer");
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            throw invalid("integer", number);
        }
    }

    public double readDouble() throws CommandSyntaxException {
        String number = readNumber("double");
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            throw invalid("double", number);
        }
    }

    // Reads the run of number characters; the cursor is put back before it when the value is bad,
    // so the error points at the number, as Brigadier does.
    private String readNumber(String what) throws CommandSyntaxException {
        int start = cursor;
        // Character.isDigit also accepts non-ASCII digits, which Brigadier, checking only '0' to
        // '9', does not.
        while (canRead() && (Character.isDigit(peek()) || peek() == '.' || peek() == '-')) {
            skip();
        }
        if (start == cursor) {
            throw new CommandSyntaxException(() -> "Expected " + what, string, cursor);
        }
        return string.substring(start, cursor);
    }

    private CommandSyntaxException invalid(String what, String number) {
        cursor -= number.length();
        return new CommandSyntaxException(() -> "Invalid " + what + " '" + number + "'", string, cursor);
    }
}
