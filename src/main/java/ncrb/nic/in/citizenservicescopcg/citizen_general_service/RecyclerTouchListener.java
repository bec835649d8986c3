/*
 * Turns raw touches on a RecyclerView into item taps and long presses for an ItemClickListener.
 * Intercepted events go through a GestureDetector. A finished single tap fires onItemClick from
 * onInterceptTouchEvent, and a long press fires onItemLongClick from the detector's callback. Both
 * calls pass the child view under the touch and its adapter position.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    private ItemClickListener clickListener;
    private GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ItemClickListener listener) {
        clickListener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // Returning true makes the detector's onTouchEvent report the tap-up event as
                // handled, and onInterceptTouchEvent fires onItemClick on exactly that signal.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Because of short-circuiting, the detector only receives events that land on a child
        // while a listener is set.
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false leaves the event with the RecyclerView and its children, so scrolling
        // and child clicks keep working.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
