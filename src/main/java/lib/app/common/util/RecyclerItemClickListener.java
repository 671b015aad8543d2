/*
 * Turns taps on RecyclerView rows into OnItemClickListener calls. Every touch event passes through
 * onInterceptTouchEvent, the GestureDetector recognizes a single tap, and the listener gets the
 * row under the finger.
 */
package lib.app.common.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import lib.app.core.adapter.AppAdapter;

/**
 * Reports a tap on a list item, with its adapter position, to the listener.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private AppAdapter.OnItemClickListener listener;
    private GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, AppAdapter.OnItemClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // Returning true here makes the detector's onTouchEvent report the finger's lift
                // after a tap, so the listener fires then and not on touch down.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
        View child = view.findChildViewUnder(event.getX(), event.getY());
        if (child != null && this.gestureDetector.onTouchEvent(event)) {
            // The position can be RecyclerView.NO_POSITION when the row has no adapter position,
            // for example while it is being removed.
            this.listener.onItemClick(child, view.getChildAdapterPosition(child));
        }
        // Never intercepting leaves scrolling and the rows' own touch handling to RecyclerView; it
        // also means onTouchEvent below is never called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }
}
