/*
 * Keeps a first-in, first-out list of random RGB colours: pushColor adds three values from 0 to
 * 255 at the tail, and popColor takes from the head, so callers must push before they pop.
 */
package com.almenia.saxindo4;

import java.util.ArrayList;
import java.util.Random;

/** A queue of random colours for the share button, each a list of red, green and blue in 0..255. */
public class ColorGenerator {

    private static final Random random = new Random();

    // Appends one new random colour at the end of the queue
    public static void pushColor(ArrayList<ArrayList<Integer>> colors) {
        ArrayList<Integer> color = new ArrayList<Integer>();
        color.add(random.nextInt(256));
        color.add(random.nextInt(256));
        color.add(random.nextInt(256));
        colors.add(color);
    }

    // Removes and returns the oldest colour of the queue
    public static ArrayList<Integer> popColor(ArrayList<ArrayList<Integer>> colors) {
        // On an empty list remove(0) throws IndexOutOfBoundsException. Removing at the head shifts
        // every remaining colour down one place.
        return colors.remove(0);
    }
}
