/* Stand-in for the HERE Android SDK (not obtainable): keeps state and calls listeners, draws nothing. */
package com.here.android.mpa.cluster;

public class BasicClusterStyle {
    private int fillColor;
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { fillColor = color; }
}
