/*
 * Wraps the category menu's root view and finds three pictures and three name labels once, at
 * construction, exposing them as fields, while getRoot returns the view given to bind. A missing
 * id makes its !! throw NullPointerException while binding, not later.
 */
package com.talroza.wallapersmobile.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.talroza.wallapersmobile.R

class FragmentSelectionCategoryBinding(private val rootView: View) : ViewBinding {
    val modOne: ImageView = rootView.findViewById(R.id.modOne)!!
    val modTwo: ImageView = rootView.findViewById(R.id.modTwo)!!
    val modThree: ImageView = rootView.findViewById(R.id.modThree)!!
    val nameOne: TextView = rootView.findViewById(R.id.nameOne)!!
    val nameTwo: TextView = rootView.findViewById(R.id.nameTwo)!!
    val nameThree: TextView = rootView.findViewById(R.id.nameThree)!!

    override fun getRoot() = rootView

    companion object {
        fun bind(view: View) = FragmentSelectionCategoryBinding(view)
    }
}
