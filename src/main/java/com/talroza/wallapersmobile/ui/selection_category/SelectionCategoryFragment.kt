/*
 * Shows three wallpaper categories, each an image loaded with Glide above a text label, and opens
 * the wallpapers screen when either one is tapped. The screen gets a Bundle with an integer "id"
 * of 0, 1 or 2 that tells it which category was picked. A category's image and label always send
 * the same id.
 */
package com.talroza.wallapersmobile.ui.selection_category

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.talroza.wallapersmobile.R
import com.talroza.wallapersmobile.databinding.FragmentSelectionCategoryBinding

class SelectionCategoryFragment : Fragment(R.layout.fragment_selection_category) {
    private val binding by viewBinding(FragmentSelectionCategoryBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All six listeners share this one Bundle. Because apply changes it in place and returns
        // it, each tap overwrites "id" just before navigating. For example, tapping nameTwo after
        // modOne sends 1, not the earlier 0.
        val args: Bundle = Bundle()
        // The drawable is fetched through activity, so Glide receives null instead of an image
        // when no activity is attached.
        Glide.with(view).load(activity?.getDrawable(R.drawable.brilliants)).into(binding.modOne)
        binding.nameOne.text = "Diamonds"
        binding.modOne.setOnClickListener {
            findNavController().navigate(
                R.id.action_selectionCategoryFragment_to_wallpapersFragment,
                args.apply {
                    putInt("id", 0)
                }
            )
        }
        binding.nameOne.setOnClickListener {
            findNavController().navigate(
                R.id.action_selectionCategoryFragment_to_wallpapersFragment,
                args.apply {
                    putInt("id", 0)
                }
            )
        }
        // The second category's id of 1 lines up with the "Rubies" label set further down.
        binding.modTwo.setOnClickListener {
            findNavController().navigate(
                R.id.action_selectionCategoryFragment_to_wallpapersFragment,
                args.apply {
                    putInt("id", 1)
                }
            )
        }
        binding.nameTwo.setOnClickListener {
            findNavController().navigate(
                R.id.action_selectionCategoryFragment_to_wallpapersFragment,
                args.apply {
                    putInt("id", 1)
                }
            )
        }
        binding.modThree.setOnClickListener {
            findNavController().navigate(
                R.id.action_selectionCategoryFragment_to_wallpapersFragment,
                args.apply {
                    putInt("id", 2)
                }
            )
        }
        binding.nameThree.setOnClickListener {
            findNavController().navigate(
                R.id.action_selectionCategoryFragment_to_wallpapersFragment,
                args.apply {
                    putInt("id", 2)
                }
            )
        }

        // The remaining images and labels are set after the listeners. This order is harmless
        // because listeners run only on later taps.
        Glide.with(view).load(activity?.getDrawable(R.drawable.rubins)).into(binding.modTwo)
        binding.nameTwo.text = "Rubies"

        Glide.with(view).load(activity?.getDrawable(R.drawable.yantar)).into(binding.modThree)
        binding.nameThree.text = "Amber"
    }
}
