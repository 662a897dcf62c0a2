/*
 * Shows one wallpaper drawable in a grid cell and reports taps on it. The click listener is set
 * once, and bind records the item, so a recycled holder always passes the wallpaper it currently
 * shows.
 */
package com.talroza.wallapersmobile.ui.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talroza.wallapersmobile.databinding.ItemWallpaperBinding

class ListViewHolder(
    private val itemBinding: ItemWallpaperBinding,
    onClick: (Wallpaper) -> Unit
) : RecyclerView.ViewHolder(itemBinding.root) {

    private lateinit var currentItem: Wallpaper

    init {
        // bind must run before any click, because currentItem is lateinit.
        itemView.setOnClickListener { onClick(currentItem) }
    }

    fun bind(item: Wallpaper) {
        currentItem = item
        Glide.with(itemView)
            .load(item.image)
            .into(itemBinding.image)
    }

    object CategoryDiffCallback : DiffUtil.ItemCallback<Wallpaper>() {
        override fun areItemsTheSame(oldItem: Wallpaper, newItem: Wallpaper) =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: Wallpaper, newItem: Wallpaper) =
            oldItem.id == newItem.id
    }

}
