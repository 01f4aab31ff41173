/*
 * Stand-in for JBuilder's com.borland.jbcl.layout.XYConstraints (no registry serves it): the
 * position and size of one component in an XYLayout.
 */
package com.borland.jbcl.layout;

public class XYConstraints {

    /** A width or height of 0 or less means the component's preferred one. */
    int x, y, width, height;

    public XYConstraints(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
