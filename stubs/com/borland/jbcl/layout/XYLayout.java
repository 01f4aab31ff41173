/*
 * Stand-in for JBuilder's com.borland.jbcl.layout.XYLayout (no registry serves it): places each
 * component at the absolute position of its XYConstraints. The container's preferred size is the
 * one given with setWidth and setHeight, or else what its components cover.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Hashtable;

public class XYLayout implements LayoutManager2 {

    int width, height;
    Hashtable constraints = new Hashtable();

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void addLayoutComponent(Component comp, Object constraint) {
        constraints.put(comp, constraint == null ? new XYConstraints(0, 0, 0, 0) : constraint);
    }

    public void addLayoutComponent(String name, Component comp) {
        addLayoutComponent(comp, null);
    }

    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    /** The bounds of comp inside the insets. */
    int[] bounds(Component comp, Insets insets) {
        XYConstraints c = (XYConstraints) constraints.get(comp);
        if (c == null)
            c = new XYConstraints(0, 0, 0, 0);
        Dimension preferred = comp.getPreferredSize();
        return new int[] {insets.left + c.x, insets.top + c.y,
                          c.width > 0 ? c.width : preferred.width,
                          c.height > 0 ? c.height : preferred.height};
    }

    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component comp = parent.getComponent(i);
            int[] b = bounds(comp, insets);
            comp.setBounds(b[0], b[1], b[2], b[3]);
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        int w = width, h = height;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            int[] b = bounds(parent.getComponent(i), new Insets(0, 0, 0, 0));
            if (width <= 0)
                w = Math.max(w, b[0] + b[2]);
            if (height <= 0)
                h = Math.max(h, b[1] + b[3]);
        }
        return new Dimension(w + insets.left + insets.right, h + insets.top + insets.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container parent) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container parent) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container parent) {
        return 0.5f;
    }

    public void invalidateLayout(Container parent) {
    }
}
