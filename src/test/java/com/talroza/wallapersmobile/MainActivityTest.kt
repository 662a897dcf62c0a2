package com.talroza.wallapersmobile

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talroza.wallapersmobile.ui.detail.DetailWallpaperFragment
import com.talroza.wallapersmobile.ui.list.Wallpaper
import com.talroza.wallapersmobile.ui.list.WallpapersAdapter
import com.talroza.wallapersmobile.ui.list.WallpapersFragment
import com.talroza.wallapersmobile.ui.list.fetchBrilliantsList
import com.talroza.wallapersmobile.ui.list.fetchRubinsList
import com.talroza.wallapersmobile.ui.list.fetchYantarList
import com.talroza.wallapersmobile.ui.selection_category.SelectionCategoryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun current(): Fragment {
        idle()
        return activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment!!
    }

    private fun <T : android.view.View> view(id: Int): T = current().requireView().findViewById(id)!!

    /** Waits for Glide to show a picture in the view and returns its colour. */
    private fun colour(id: Int): Int {
        repeat(100) {
            idle()
            val drawable = view<ImageView>(id).drawable
            if (drawable is BitmapDrawable) return drawable.bitmap.getPixel(0, 0)
            Thread.sleep(20)
        }
        throw AssertionError("no picture shown")
    }

    private fun colourOf(drawable: Int) =
        BitmapFactory.decodeResource(activity.resources, drawable).getPixel(0, 0)

    @Test
    fun startsOnTheCategoryMenu() {
        assertTrue(current() is SelectionCategoryFragment)
        assertEquals(
            listOf("Diamonds", "Rubies", "Amber"),
            listOf(R.id.nameOne, R.id.nameTwo, R.id.nameThree).map { view<TextView>(it).text.toString() }
        )
        assertEquals(
            listOf(R.drawable.brilliants, R.drawable.rubins, R.drawable.yantar).map { colourOf(it) },
            listOf(R.id.modOne, R.id.modTwo, R.id.modThree).map { colour(it) }
        )
    }
}
