/*
 * Connects wallpaper lists to a RecyclerView: submitted lists are diffed with the holder's
 * callback, every new holder gets the shared click callback, and binding hands the item at a
 * position to its holder.
 */
package com.talroza.wallapersmobile.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.talroza.wallapersmobile.databinding.ItemWallpaperBinding

class WallpapersAdapter(
    private val onClick: (Wallpaper) -> Unit
) : ListAdapter<Wallpaper, ListViewHolder>(ListViewHolder.CategoryDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val binding = ItemWallpaperBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ListViewHolder(binding, onClick)
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
