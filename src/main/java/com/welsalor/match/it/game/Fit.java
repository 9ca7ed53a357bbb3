/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.welsalor.match.it.game;

public class Fit {
}
