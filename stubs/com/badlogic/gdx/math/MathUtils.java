// Stand-in for the game engine: number helpers.
package com.badlogic.gdx.math;

public final class MathUtils {
    private MathUtils() {
    }

    /** The smallest power of two at least n. */
    public static int nextPowerOfTwo(int n) {
        return n <= 1 ? 1 : Integer.highestOneBit(n - 1) << 1;
    }

    /** Whether n is a power of two. */
    public static boolean isPowerOfTwo(int n) {
        return n > 0 && (n & (n - 1)) == 0;
    }
}
