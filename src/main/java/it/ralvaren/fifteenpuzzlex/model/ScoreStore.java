/*
 * Groups lists of ranks, names, times and move counts with three int counters; it defines no
 * methods.
 */
package it.ralvaren.fifteenpuzzlex.model;

import java.util.ArrayList;

public final class ScoreStore {
    public int currentIndex;
    public int count;
    public int maxEntries;
    public ArrayList<Integer> ranks;
    public ArrayList<String> names;
    public ArrayList<Float> times;
    public ArrayList<Integer> moves;
}
