/*
 * Shows one wallpaper passed in the "toDetail" argument, and uses the "id" argument to pick which
 * of three fetched lists (0, 1 or 2) the back and forward buttons step through. Each step
 * navigates to this same destination with a new bundle that holds the neighbouring wallpaper and
 * the unchanged "id". The download button turns the wallpaper's image resource into a bitmap and
 * hands it to saveImage. saveImage writes a PNG copy to the cache, inserts the bitmap into the
 * gallery and reports the outcome with a toast.
 */
package com.talroza.wallapersmobile.ui.detail

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import by.kirich1409.viewbindingdelegate.viewBinding

import com.bumptech.glide.Glide
import com.talroza.wallapersmobile.R
import com.talroza.wallapersmobile.databinding.FragmentDetailWallpaperBinding
import com.talroza.wallapersmobile.ui.list.Wallpaper
import com.talroza.wallapersmobile.ui.list.fetchBrilliantsList
import com.talroza.wallapersmobile.ui.list.fetchRubinsList
import com.talroza.wallapersmobile.ui.list.fetchYantarList

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DetailWallpaperFragment: Fragment(R.layout.fragment_detail_wallpaper) {

    /**
     * The delegate binds through requireView, so binding may only be used once the view exists, as
     * it is in onViewCreated and in the click listeners set there.
     */
    private val binding by viewBinding {
        FragmentDetailWallpaperBinding.bind(it.requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If arguments is null, both values are null. If the bundle lacks "id", getInt yields 0,
        // so the first list is used.
        val toDetail = arguments?.getParcelable<Wallpaper>("toDetail")
        val id = arguments?.getInt("id")
        Log.e("TAG", id.toString())
        Glide.with(view).load(toDetail?.image).into(binding.image)
        binding.toMenu.setOnClickListener {
            findNavController().navigate(R.id.action_detailWallpaperFragment_to_homeFragment)
        }
        binding.download.setOnClickListener {
            // image is used as a drawable resource id, and the cast requires that resource to be a
            // bitmap drawable.
            val bitmap =
                (AppCompatResources.getDrawable(requireContext(), toDetail!!.image) as BitmapDrawable).bitmap

            saveImage(bitmap, "wallpaper")
        }
        binding.back.setOnClickListener {
            val bundle = Bundle()
            // The same "id" is carried forward, so repeated steps stay in the same list.
            bundle.putInt("id", id!!)
            // An id outside 0 to 2 matches no branch, and the button then does nothing.
            when(id){
                0 -> {
                    val list = fetchBrilliantsList()
                    // The wallpaper's id is used as its index in the list. For id 3, list[3] is
                    // compared with list[0]; they differ, so list[2] is shown. For id 0 the
                    // comparison is equal, so nothing happens.
                    if (list[toDetail!!.id] != list.first()) {
                        bundle.putParcelable(
                            "toDetail",
                            list[toDetail.id - 1]
                        )
                        findNavController().navigate(
                            R.id.action_detailWallpaperFragment_self,
                            bundle
                        )
                    }
                }

                1 -> {
                    val list = fetchRubinsList()
                    // Same rule as case 0, applied to the second list.
                    if (list[toDetail!!.id] != list.first()) {
                        bundle.putParcelable(
                            "toDetail",
                            list[toDetail.id - 1]
                        )
                        findNavController().navigate(
                            R.id.action_detailWallpaperFragment_self,
                            bundle
                        )
                    }
                }

                2 -> {
                    val list = fetchYantarList()
                    // Same rule as case 0, applied to the third list.
                    if (list[toDetail!!.id] != list.first()) {
                        bundle.putParcelable(
                            "toDetail",
                            list[toDetail.id - 1]
                        )
                        findNavController().navigate(
                            R.id.action_detailWallpaperFragment_self,
                            bundle
                        )
                    }
                }
            }
        }
        binding.forward.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("id", id!!)
            when(id){
                0 -> {
                    val list = fetchBrilliantsList()
                    // Mirrors the back button at the other end. In a five-item list, id 4 gives
                    // list[4] == last(), so nothing happens; id 2 shows list[3].
                    if (list[toDetail!!.id] != list.last()) {
                        bundle.putParcelable(
                            "toDetail",
                            list[toDetail.id + 1]
                        )

                        findNavController().navigate(
                            R.id.action_detailWallpaperFragment_self,
                            bundle
                        )
                    }
                }

                1 -> {
                    val list = fetchRubinsList()
                    if (list[toDetail!!.id] != list.last()) {
                        bundle.putParcelable(
                            "toDetail",
                            list[toDetail.id + 1]
                        )
                        findNavController().navigate(
                            R.id.action_detailWallpaperFragment_self,
                            bundle
                        )
                    }
                }

                2 -> {
                    val list = fetchYantarList()
                    if (list[toDetail!!.id] != list.last()) {
                        bundle.putParcelable(
                            "toDetail",
                            list[toDetail.id + 1]
                        )
                        findNavController().navigate(
                            R.id.action_detailWallpaperFragment_self,
                            bundle
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns a content URI for the cached PNG, or null when saving failed.
     */
    private fun saveImage(bmp: Bitmap, fileName: String): Uri? {
        var bmpUri: Uri? = null
        val directory = File(context?.cacheDir, "images")

        try {
            // The result of mkdirs is not checked; an existing directory is fine, and a missing
            // one makes the file write below throw.
            directory.mkdirs()
            // Create a file for the bitmap
            val bitmapFile = File(directory, fileName)

            // use closes the stream even when compress or flush throws.
            FileOutputStream(bitmapFile).use { fileOutputStream ->
                bmp.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)
                fileOutputStream.flush()
            }
            // The gallery copy is made from the bitmap, not from the cached file. A null result is
            // turned into an IOException so the catch below shows the failure toast.
            MediaStore.Images.Media.insertImage(activity?.contentResolver, bmp, "wallpaper", "wallpaper-skin")
                ?: throw IOException("Gallery insert failed")
            // The authority must match the FileProvider declared for the app. Otherwise
            // getUriForFile throws IllegalArgumentException, which this catch does not handle.
            bmpUri = FileProvider.getUriForFile(
                requireContext(),
                "com.talroza.wallapersmobile.fileprovider",
                bitmapFile
            )

            Toast.makeText(context, "Сохранено в галерею", Toast.LENGTH_SHORT).show()


        } catch (e: IOException) {
            Toast.makeText(context, "Не удалось сохранить", Toast.LENGTH_SHORT).show()
        }
        // Null when an IOException occurred; in that case the failure toast is shown.
        return bmpUri
    }

}
