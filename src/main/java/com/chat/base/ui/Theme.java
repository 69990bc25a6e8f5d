package com.chat.base.ui;

/**
 * The app's accent colour, as a colour value.
 */
public class Theme {
    /**
     * Opaque ARGB: the top byte 0xFF is full alpha.
     */
    public static int colorAccount = 0xFF2F6FE4;
}
