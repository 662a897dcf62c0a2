/*
 * Wraps the detail screen's root view and finds its picture and four buttons once, at
 * construction, as fields. Each lookup ends in !!, so binding a layout lacking any of these ids
 * throws NullPointerException at once.
 */
package com.talroza.wallapersmobile.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.talroza.wallapersmobile.R

class FragmentDetailWallpaperBinding(private val rootView: View) : ViewBinding {
    val image: ImageView = rootView.findViewById(R.id.image)!!
    val toMenu: Button = rootView.findViewById(R.id.toMenu)!!
    val download: Button = rootView.findViewById(R.id.download)!!
    val back: Button = rootView.findViewById(R.id.back)!!
    val forward: Button = rootView.findViewById(R.id.forward)!!

    override fun getRoot() = rootView

    companion object {
        fun bind(view: View) = FragmentDetailWallpaperBinding(view)
    }
}
