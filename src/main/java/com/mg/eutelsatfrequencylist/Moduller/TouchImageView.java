/*
 * A zoomable image view. A ScaleGestureDetector turns pinch gestures into scale steps around the
 * fingers' focus point, and each step is applied to one matrix the view keeps for its whole life.
 * Every step multiplies the current matrix, so zoom compounds: factors 1.1 then 1.2 give 1.32.
 */
package com.mg.eutelsatfrequencylist.Moduller;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that zooms with two fingers, for the beam maps.
 */
public class TouchImageView extends AppCompatImageView {

    private final Matrix mMatrix = new Matrix();
    private ScaleGestureDetector mScaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                // The scale type switches to MATRIX only on the first pinch, so until then the
                // image keeps the scale type set from the layout.
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // Every event is consumed and super.onTouchEvent is never called, so the view's click and
        // long-click handling does not run.
        return true;
    }
}
