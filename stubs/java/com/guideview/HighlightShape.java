// Stand-in for the guide-view library: HighlightShape is the shape of the hole the guide leaves over its target.
package com.guideview;

public enum HighlightShape {
    Rectangle
}
