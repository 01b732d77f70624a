/*
 * A list adapter over one list of items: setData replaces the items and redraws, and each row's
 * holder binds its own item. Subclasses only make the holders. Written from the scan page's
 * passenger lists.
 */
package com.peltelin.driver.ui

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T, VH : BaseRecyclerViewHolder<T>> : RecyclerView.Adapter<VH>() {
    private val items = ArrayList<T>()

    fun setData(data: List<T>?) {
        items.clear()
        data?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T = items[position]

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size
}
