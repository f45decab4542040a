// Stand-in for the almeros multitouch ShoveGestureDetector, which no registry serves: it reports a shove
// when two pointers move up or down together.
package com.almeros.android.multitouch;

import android.content.Context;
import android.view.MotionEvent;

public class ShoveGestureDetector {
    private final SimpleOnShoveGestureListener listener;
    private float[] lastY;

    public ShoveGestureDetector(Context context, SimpleOnShoveGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (event.getPointerCount() < 2 || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            lastY = null;
            return true;
        }
        float[] y = {event.getY(0), event.getY(1)};
        if (action == MotionEvent.ACTION_MOVE && lastY != null) {
            float dy0 = y[0] - lastY[0];
            float dy1 = y[1] - lastY[1];
            if (dy0 * dy1 > 0) {
                listener.onShove(this);
            }
        }
        // Kept after every move whatever onShove returns; the almeros detector keeps its previous
        // event only when onShove returns true.
        lastY = y;
        return true;
    }

    public static class SimpleOnShoveGestureListener {
        public boolean onShove(ShoveGestureDetector detector) {
            return false;
        }
    }
}
