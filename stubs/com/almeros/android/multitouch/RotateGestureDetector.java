// Stand-in for the almeros multitouch RotateGestureDetector, which no registry serves: with two pointers,
// on each move it reports the change in degrees (counter-clockwise on the screen counts as positive) of
// the angle of the line through them since the last event.
package com.almeros.android.multitouch;

import android.content.Context;
import android.view.MotionEvent;

public class RotateGestureDetector {
    private final SimpleOnRotateGestureListener listener;
    private float rotationDelta;
    private Float lastAngle;

    public RotateGestureDetector(Context context, SimpleOnRotateGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (event.getPointerCount() < 2 || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            lastAngle = null;
            return true;
        }
        float angle = (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(1) - event.getX(0)));
        if (action == MotionEvent.ACTION_MOVE && lastAngle != null) {
            // The shorter way round, so crossing +-180 degrees is no jump.
            rotationDelta = (angle - lastAngle + 540f) % 360f - 180f;
            listener.onRotate(this);
        }
        lastAngle = angle;
        return true;
    }

    public float getRotationDegreesDelta() {
        return rotationDelta;
    }

    public static class SimpleOnRotateGestureListener {
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }
    }
}
