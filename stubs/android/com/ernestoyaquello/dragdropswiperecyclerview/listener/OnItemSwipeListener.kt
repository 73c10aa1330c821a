// Stand-in for the DragDropSwipeRecyclerView library (not served here): only the members this app calls.
package com.ernestoyaquello.dragdropswiperecyclerview.listener

interface OnItemSwipeListener<T> {
    enum class SwipeDirection { RIGHT_TO_LEFT, LEFT_TO_RIGHT, UP_TO_DOWN, DOWN_TO_UP }

    fun onItemSwiped(position: Int, direction: SwipeDirection, item: T): Boolean
}
