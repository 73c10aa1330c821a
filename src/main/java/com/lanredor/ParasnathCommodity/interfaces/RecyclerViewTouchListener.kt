/*
 * Each touch event reaching onInterceptTouchEvent is fed to a GestureDetector only when a row lies
 * under it. A finished tap is reported from there and a long press from the detector's own
 * callback, each with the row view and its adapter position. No event is ever claimed, so
 * scrolling and the rows' own touch handling go on as usual.
 */
package com.lanredor.ParasnathCommodity.interfaces

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports taps and long presses on a RecyclerView's rows, with the row's view and position.
 */
class RecyclerViewTouchListener(
    context: Context,
    private val recyclerView: RecyclerView,
    private val listener: ClickListener
) : RecyclerView.OnItemTouchListener {

    interface ClickListener {
        fun onClick(view: View, position: Int, e: MotionEvent)
        fun onLongClick(view: View, position: Int)
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true here makes gestureDetector.onTouchEvent report true on a tap's release,
        // which is what triggers onClick below.
        override fun onSingleTapUp(e: MotionEvent) = true

        override fun onLongPress(e: MotionEvent) {
            // A press over empty space reports nothing; the position can be
            // RecyclerView.NO_POSITION when the row's adapter position is not known.
            val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return
            listener.onLongClick(child, recyclerView.getChildAdapterPosition(child))
        }
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y)
        // Events over empty space never reach the detector, so a gesture that starts between rows
        // is not tracked from its down event.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            listener.onClick(child, rv.getChildAdapterPosition(child), e)
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
