/*
 * Keeps w verbs in alphabetical order; the trailing comma after "write" adds no element.
 */
package com.pelrara.verben;

public class Letter_W {
    public static String[] letter_w = new String[]{
            "wake",
            "wear",
            "weave",
            "wed",
            "weep",
            "wet",
            "win",
            "wind",
            "wring",
            "write",
    };
}
