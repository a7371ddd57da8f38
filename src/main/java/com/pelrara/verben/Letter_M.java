/*
 * Orders the m verbs alphabetically and stores the prefixed form "misunderstand" as its own entry.
 */
package com.pelrara.verben;

public class Letter_M {
    public static String[] letter_m = new String[]{
            "make",
            "may",
            "mean",
            "meet",
            "melt",
            "misunderstand",
            "mow"
    };
}
