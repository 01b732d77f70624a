/*
 * A list row that fills itself from one item; BaseRecyclerAdapter calls bind for each position.
 * Written from the scan page's passenger rows.
 */
package com.peltelin.driver.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T, position: Int)
}
