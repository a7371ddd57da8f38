/*
 * Carries a single q verb, so letter_q.length is 1 and letter_q[0] is "quit".
 */
package com.pelrara.verben;

public class Letter_Q {

    public static String[] letter_q = new String[]{
            "quit"
    };
}
