package com.chat.uikit.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Returns the adapter position of the first visible view, taken from the layout manager.
 *
 * @return The adapter position of the first visible item or [RecyclerView.NO_POSITION] if
 * there aren't any visible items.
 *
 * @see RecyclerView.findLastVisibleItemPosition
 */
fun RecyclerView?.findFirstVisibleItemPosition(): Int {
    // A null RecyclerView or a null layout manager both give NO_POSITION.
    return this?.layoutManager.findFirstVisibleItemPosition()
}

/**
 * Returns the adapter position of the first visible view. Only [LinearLayoutManager] and
 * [StaggeredGridLayoutManager] are supported; for the latter the smallest value across spans is
 * used.
 *
 * @return The adapter position of the first visible item or [RecyclerView.NO_POSITION] if
 * there aren't any visible items.
 *
 * @see RecyclerView.findLastVisibleItemPosition
 */
fun RecyclerView.LayoutManager?.findFirstVisibleItemPosition(): Int {
    return if(this != null){
        when (this) {
            is LinearLayoutManager -> this.findFirstVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                // Passing null makes the layout manager allocate an array with one entry per span.
                // The smallest position across spans is taken; a span showing nothing is skipped.
                val positions = this.findFirstVisibleItemPositions(null).filter { it != RecyclerView.NO_POSITION }
                if (positions.isNotEmpty()) positions.min() else RecyclerView.NO_POSITION
            }
            else -> RecyclerView.NO_POSITION
        }
    } else RecyclerView.NO_POSITION
}

/**
 * Returns the adapter position of the last visible view, taken from the layout manager.
 *
 * @return The adapter position of the last visible item or [RecyclerView.NO_POSITION] if
 * there aren't any visible items.
 *
 * @see .findFirstVisibleItemPosition
 */
fun RecyclerView?.findLastVisibleItemPosition(): Int {
   return this?.layoutManager.findLastVisibleItemPosition()
}

/**
 * Returns the adapter position of the last visible view. Only [LinearLayoutManager] and
 * [StaggeredGridLayoutManager] are supported; for the latter the largest value across spans is
 * used.
 *
 * @return The adapter position of the last visible item or [RecyclerView.NO_POSITION] if
 * there aren't any visible items.
 *
 * @see .findFirstVisibleItemPosition
 */
fun RecyclerView.LayoutManager?.findLastVisibleItemPosition(): Int {
    return if(this != null){
        when (this) {
            is LinearLayoutManager -> this.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                // The largest position across spans is taken, since spans fill unevenly.
                val positions = this.findLastVisibleItemPositions(null)
                if (positions.isNotEmpty()) positions.max() else RecyclerView.NO_POSITION
            }
            else -> RecyclerView.NO_POSITION
        }
    } else RecyclerView.NO_POSITION
}

/**
 * Returns true if given position is within visible range.
 *
 * @return true if given position is within visible range, otherwise false
 * @see .findFirstVisibleItemPosition
 * @see .findLastVisibleItemPosition
 */
fun RecyclerView?.isPositionVisible(position: Int): Boolean {
    return this?.layoutManager.isPositionVisible(position)
}

/**
 * Returns true if given position is within visible range.
 *
 * @return true if given position is within visible range, otherwise false
 * @see .findFirstVisibleItemPosition
 * @see .findLastVisibleItemPosition
 */
fun RecyclerView.LayoutManager?.isPositionVisible(position: Int): Boolean {
    // Negative positions, including NO_POSITION, are rejected first; without this check a negative
    // value could match when first and last are both NO_POSITION.
    if (position < 0) {
        return false
    }
    val first = this.findFirstVisibleItemPosition()
    val last = this.findLastVisibleItemPosition()
    // When nothing is visible, first and last are both NO_POSITION (-1), so no position of 0 or
    // more passes. With first 3 and last 7, position 5 is visible and 8 is not.
    return position <= last && first <= position
}
