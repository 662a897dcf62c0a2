/*
 * Wraps the wallpaper list screen's root and finds its RecyclerView once, at construction; a
 * layout without that id makes bind throw NullPointerException.
 */
package com.talroza.wallapersmobile.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.talroza.wallapersmobile.R

class FragmentWallpapersBinding(private val rootView: View) : ViewBinding {
    val recycler: RecyclerView = rootView.findViewById(R.id.recycler)!!

    override fun getRoot() = rootView

    companion object {
        fun bind(view: View) = FragmentWallpapersBinding(view)
    }
}
