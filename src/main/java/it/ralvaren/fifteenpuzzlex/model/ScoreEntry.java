/*
 * One score record: a player name, a time and a move count.
 */
package it.ralvaren.fifteenpuzzlex.model;

public final class ScoreEntry {
    public String name;
    public float time;
    public int moves;
}
