// Stand-in for the DragDropSwipeRecyclerView library (not served here): only the members this app calls.
package com.ernestoyaquello.dragdropswiperecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener

/** The dragged item is read from the row's itemView.tag, which the adapters set to their item in onBind. */
class DragDropSwipeRecyclerView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    enum class ListOrientation {
        VERTICAL_LIST_WITH_VERTICAL_DRAGGING;

        enum class DirectionFlag { UP, DOWN, LEFT, RIGHT }
    }

    private var dragListener: OnItemDragListener<Any?>? = null
    private var divider: DividerItemDecoration? = null
    private var touchHelper: ItemTouchHelper? = null
    private val disabledSwipeDirections = mutableSetOf<ListOrientation.DirectionFlag>()

    @Suppress("UNCHECKED_CAST")
    fun setDragListener(listener: OnItemDragListener<*>) {
        dragListener = listener as OnItemDragListener<Any?>
    }

    fun setOrientation(orientation: ListOrientation) {
        val dragFlags = when (orientation) {
            ListOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        touchHelper?.attachToRecyclerView(null)
        touchHelper = ItemTouchHelper(DragCallback(dragFlags)).also { it.attachToRecyclerView(this) }
    }

    fun setDividerDrawableId(id: Int) {
        divider?.let { removeItemDecoration(it) }
        divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).also { decoration ->
            ContextCompat.getDrawable(context, id)?.let { decoration.setDrawable(it) }
            addItemDecoration(decoration)
        }
    }

    fun disableSwipeDirection(direction: ListOrientation.DirectionFlag) {
        disabledSwipeDirections.add(direction)
    }

    private inner class DragCallback(private val dragFlags: Int) : ItemTouchHelper.Callback() {
        private var initialPosition = NO_POSITION
        private var finalPosition = NO_POSITION
        private var item: Any? = null

        /**
         * Swipe flags are always 0, so no row can be swiped and disableSwipeDirection only records
         * directions; the library itself lets rows be swiped and reports it to a swipe listener.
         */
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int =
            makeMovementFlags(dragFlags, 0)

        override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
            val from = viewHolder.adapterPosition
            val to = target.adapterPosition
            if (initialPosition == NO_POSITION) {
                initialPosition = from
                item = viewHolder.itemView.tag
            }
            finalPosition = to
            adapter?.notifyItemMoved(from, to)
            dragListener?.onItemDragged(from, to, viewHolder.itemView.tag)
            return true
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            if (initialPosition != NO_POSITION && initialPosition != finalPosition)
                dragListener?.onItemDropped(initialPosition, finalPosition, item)
            initialPosition = NO_POSITION
            finalPosition = NO_POSITION
            item = null
        }

        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}
    }
}
