/*
 * Lists lowercase f verbs alphabetically, so the prefixed forms from "forbear" to "forsake" sit
 * together just before "freeze".
 */
package com.pelrara.verben;

public class Letter_F {
    /**
     * A change to any element is seen by every reader of this static array.
     */
    public static String[] letter_f = new String[]{
            "fall",
            "feed",
            "feel",
            "fight",
            "find",
            "fit",
            "flee",
            "fling",
            "fly",
            "forbear",
            "forbid",
            "forecast",
            "forget",
            "forgive",
            "forsake",
            "freeze"
    };
}
