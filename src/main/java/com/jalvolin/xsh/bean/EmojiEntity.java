/*
 * Holds one emoji's name and code point and turns the code point into display text on request.
 */
package com.jalvolin.xsh.bean;

/**
 * An emoji of EmojiList.json: its name and code point. getUnicode gives the emoji as text, empty
 * for a code point of 0.
 */
public class EmojiEntity {
    private String name;
    private int unicode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnicode() {
        // Character.toChars returns two chars (a surrogate pair) for code points above 0xFFFF and
        // throws IllegalArgumentException for negative or out-of-range values.
        return unicode == 0 ? "" : new String(Character.toChars(unicode));
    }

    public void setUnicode(int unicode) {
        this.unicode = unicode;
    }
}
