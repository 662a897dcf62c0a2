/*
 * Inflates one cell from the item layout and finds its picture. With attachToParent false, parent
 * only supplies layout params; with true, inflate returns parent itself, which then becomes the
 * binding's root.
 */
package com.talroza.wallapersmobile.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.talroza.wallapersmobile.R

class ItemWallpaperBinding(private val rootView: View) : ViewBinding {
    val image: ImageView = rootView.findViewById(R.id.image)!!

    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemWallpaperBinding(inflater.inflate(R.layout.item_wallpaper, parent, attachToParent))
    }
}
