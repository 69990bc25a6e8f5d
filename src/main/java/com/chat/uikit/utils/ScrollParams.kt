/*
 * Bundles the mutable settings of one scroll request into one value.
 */
package com.chat.uikit.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * Position starts as RecyclerView.NO_POSITION, and animation starts enabled.
 */
data class ScrollParams(var scrollPosition: Int = RecyclerView.NO_POSITION, var scrollType:Int = 0, var scrollAnim: Boolean = true, var scrollOffset:Int = 0, var isFromAddItem: Boolean = false)
