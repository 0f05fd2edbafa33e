// Stand-in for the Meicam SDK's NvsTimelineCaption: a text caption on a timeline. Its bounding
// box is measured from the text, font size and a fixed glyph width ratio (no text renderer here).
package com.meicam.sdk;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class NvsTimelineCaption extends NvsFx {
    private String text;
    private final long inPoint;
    private final long duration;
    private float fontSize = 60f;
    private String fontFamily;

    NvsTimelineCaption(String text, long inPoint, long duration) {
        this.text = text == null ? "" : text;
        this.inPoint = inPoint;
        this.duration = duration;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return inPoint + duration;
    }

    public void setFontSize(float size) {
        fontSize = size;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontFamily(String family) {
        fontFamily = family;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    /** The caption box's corners: top left, bottom left, bottom right, top right. */
    public List<PointF> getBoundingRectangleVertices() {
        // Each character counts as one font size wide, so "Hi" at 60 gives a 120 by 60 box around
        // the origin.
        float w = text.length() * fontSize;
        float h = fontSize;
        List<PointF> out = new ArrayList<>();
        out.add(new PointF(-w / 2, h / 2));
        out.add(new PointF(-w / 2, -h / 2));
        out.add(new PointF(w / 2, -h / 2));
        out.add(new PointF(w / 2, h / 2));
        return out;
    }
}
