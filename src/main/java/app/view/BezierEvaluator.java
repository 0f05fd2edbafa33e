/*
 * Animates a PointF along a cubic Bézier curve from the animator's start point to its end point.
 * The curve bends toward two fixed control points given at construction.
 */
package app.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator {
    public PointF controlPoint1;
    public PointF controlPoint2;

    public BezierEvaluator(PointF controlPoint1, PointF pointF) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = pointF;
    }

    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        PointF mStartValue = (PointF) startValue;
        PointF mEndValue = (PointF) endValue;
        // This is the Bernstein form u³P0 + 3u²tP1 + 3ut²P2 + t³P3 with u = 1 - t. At t = 0 it
        // returns the start point and at t = 1 the end point. At t = 0.5 the four weights are 1/8,
        // 3/8, 3/8 and 1/8.
        float u = 1 - t;

        // A new PointF is made on every call, so a returned point is never reused for a later
        // frame.
        PointF resultPointF = new PointF();
        resultPointF.x = u * u * u * mStartValue.x +
                3 * u * u * t * controlPoint1.x +
                3 * u * t * t * controlPoint2.x +
                t * t * t * mEndValue.x;

        resultPointF.y = u * u * u * mStartValue.y +
                3 * u * u * t *  controlPoint1.y+
                3 * u * t * t * controlPoint2.y +
                t * t * t * mEndValue.y;

        return resultPointF;
    }
}
