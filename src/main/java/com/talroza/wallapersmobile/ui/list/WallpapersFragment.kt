/*
 * Shows one wallpaper category as a two-column grid and opens the detail screen when a wallpaper
 * is tapped. onViewCreated wires the adapter, reads the category number from the arguments and
 * submits the matching list; the click path then sends the chosen wallpaper and that number
 * onward.
 */
package com.talroza.wallapersmobile.ui.list

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import com.talroza.wallapersmobile.R
import com.talroza.wallapersmobile.databinding.FragmentWallpapersBinding

class WallpapersFragment : Fragment(R.layout.fragment_wallpapers) {

    private val binding by viewBinding { FragmentWallpapersBinding.bind(requireView()) }
    private var categoryId = 0

    /**
     * Created with the fragment, not the view, so the same adapter is reattached each time the
     * view is rebuilt.
     */
    private val wallpaperAdapter = WallpapersAdapter { onClickItem(it) }

    private fun onClickItem(item: Wallpaper) {
        val controller = findNavController()
        val bundle = Bundle()
        bundle.putParcelable("toDetail", item)
        // categoryId is the list selector read in onViewCreated, so the click forwards the same
        // number under "id".
        bundle.putInt("id", categoryId)
        controller.navigate(
            R.id.action_wallpapersFragment_to_detailWallpaperFragment,
            bundle
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recycler.adapter = wallpaperAdapter
        binding.recycler.layoutManager = GridLayoutManager(
            binding.recycler.context,
            2
        )

        // Missing arguments throw here; a bundle without "id" yields 0, which selects the first
        // list.
        categoryId = arguments?.getInt("id")!!
        // Numbers other than 0, 1 and 2 submit nothing, leaving the grid empty.
        when (categoryId) {
            0 -> {
                wallpaperAdapter.submitList(fetchBrilliantsList())
            }
            1 -> {
                wallpaperAdapter.submitList(fetchRubinsList())
            }
            2 -> {
                wallpaperAdapter.submitList(fetchYantarList())
            }
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so drop the RecyclerView's observer from it.
        binding.recycler.adapter = null
        super.onDestroyView()
    }
}
