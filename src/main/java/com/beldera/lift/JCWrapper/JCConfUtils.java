/*
 * Holds SubViewRect, a mutable rectangle that stores an integer origin (x, y) plus width and
 * height exactly as given.
 */
package com.beldera.lift.JCWrapper;

public class JCConfUtils {

    public static class SubViewRect {
        public int x;
        public int y;
        public int width;
        public int height;

        public SubViewRect(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }
}
