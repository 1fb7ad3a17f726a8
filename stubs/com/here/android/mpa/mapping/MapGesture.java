/* Stand-in for the HERE Android SDK (not obtainable): keeps state and calls listeners, draws nothing. */
package com.here.android.mpa.mapping;

import android.graphics.PointF;
import com.here.android.mpa.common.ViewObject;
import java.util.ArrayList;
import java.util.List;

public class MapGesture {
    public interface OnGestureListener {
        void onPanStart();
        void onPanEnd();
        void onMultiFingerManipulationStart();
        void onMultiFingerManipulationEnd();
        boolean onMapObjectsSelected(List<ViewObject> objects);
        boolean onTapEvent(PointF point);
        boolean onDoubleTapEvent(PointF point);
        void onPinchLocked();
        boolean onPinchZoomEvent(float scaleFactor, PointF point);
        void onRotateLocked();
        boolean onRotateEvent(float angle);
        boolean onTiltEvent(float angle);
        boolean onLongPressEvent(PointF point);
        void onLongPressRelease();
        boolean onTwoFingerTapEvent(PointF point);
    }
    private final List<OnGestureListener> listeners = new ArrayList<>();
    /**
     * Priority and receivesEvents are ignored, so listeners stay in the order they were added; the
     * SDK orders listeners by priority.
     */
    public void addOnGestureListener(OnGestureListener listener, int priority, boolean receivesEvents) { listeners.add(listener); }
    public List<OnGestureListener> getListeners() { return listeners; }
}
