/*
 * Drives the whole app under Robolectric, from the category menu through a category's grid to one
 * wallpaper and back. Every lookup goes through current(), which first runs pending main-looper
 * work and then returns the fragment on screen, so each tap's navigation has settled before the
 * next check. Pictures are checked by comparing their top-left pixel with the top-left pixel of
 * the decoded drawable resource.
 */
package com.talroza.wallapersmobile

import android.content.ContentUris
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.MediaStore
import android.view.View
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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import kotlin.math.abs

/**
 * Native graphics makes decoded bitmaps hold real pixels, which every colour comparison here
 * depends on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test starts on a freshly created and
     * resumed activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Runs main-looper tasks due within 100 ms of virtual time, letting navigation transactions
     * and posted callbacks finish.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * The activity's primary navigation fragment hosts the graph, and its child manager's primary
     * navigation fragment is the destination shown; either !! throws if navigation has not
     * settled.
     */
    private fun current(): Fragment {
        idle()
        return activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * The cast to T is unchecked, so asking for the wrong view type fails only where the result is
     * used.
     */
    private fun <T : View> view(id: Int): T = current().requireView().findViewById(id)!!

    /** Waits for Glide to show a picture in the view and checks that it has the drawable's colour. */
    private fun assertShows(drawable: Int, id: Int) {
        val expected = colourOf(drawable)
        // Loading happens off the main thread, so each round both idles the looper and sleeps for
        // real time, giving up after 100 rounds.
        repeat(100) {
            idle()
            val shown = view<ImageView>(id).drawable
            // Anything other than a BitmapDrawable counts as not loaded yet.
            if (shown is BitmapDrawable) {
                // Shifting by 0, 8 and 16 picks blue, green and red and ignores alpha; e.g.
                // 0xFF346699 against an expected 0xFF336699 differs only by 1 in red and passes.
                val colour = shown.bitmap.getPixel(0, 0)
                // Scaling may move a channel by one; neighbouring shades differ by four or more.
                assertTrue(listOf(0, 8, 16).all { abs((colour shr it and 0xff) - (expected shr it and 0xff)) <= 2 })
                return
            }
            Thread.sleep(20)
        }
        throw AssertionError("no picture shown")
    }

    private fun colourOf(drawable: Int) =
        BitmapFactory.decodeResource(activity.resources, drawable).getPixel(0, 0)

    /**
     * performClick runs the listener at once; the resulting navigation completes during the next
     * current() call.
     */
    private fun tap(id: Int) = view<View>(id).performClick()

    /**
     * category is the id of a picture or name on the menu; findViewHolderForAdapterPosition is
     * null for cells not laid out, so position must be on screen.
     */
    private fun openWallpaper(category: Int, position: Int) {
        tap(category)
        view<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Pairs the wallpaper passed to the detail screen with its category index, matching the
     * (list[i] to category) pairs the tests expect.
     */
    private fun shown() = current().requireArguments().let { it.getParcelable<Wallpaper>("toDetail") to it.getInt("id") }

    @Test
    fun startsOnTheCategoryMenu() {
        assertTrue(current() is SelectionCategoryFragment)
        assertEquals(
            listOf("Diamonds", "Rubies", "Amber"),
            listOf(R.id.nameOne, R.id.nameTwo, R.id.nameThree).map { view<TextView>(it).text.toString() }
        )
        assertShows(R.drawable.brilliants, R.id.modOne)
        assertShows(R.drawable.rubins, R.id.modTwo)
        assertShows(R.drawable.yantar, R.id.modThree)
    }

    @Test
    fun eachPictureAndNameOpensItsCategoryInTwoColumns() {
        val categories = listOf(fetchBrilliantsList(), fetchRubinsList(), fetchYantarList())
        // Both the picture and the name of each category must open the same category index.
        val views = listOf(R.id.modOne to 0, R.id.nameOne to 0, R.id.modTwo to 1, R.id.nameTwo to 1, R.id.modThree to 2, R.id.nameThree to 2)
        for ((id, category) in views) {
            tap(id)
            val fragment = current() as WallpapersFragment
            assertEquals(category, fragment.requireArguments().getInt("id"))
            val recycler = view<RecyclerView>(R.id.recycler)
            // Compares element by element with a fresh fetch, so the Wallpaper values must compare
            // equal.
            assertEquals(categories[category], (recycler.adapter as WallpapersAdapter).currentList)
            assertEquals(2, (recycler.layoutManager as GridLayoutManager).spanCount)
            // findViewById returns the first view with this id, expected to be the cell at
            // position 0.
            assertShows(categories[category][0].image, R.id.image)
            // Returns to the menu so the next id can be found and tapped.
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    @Test
    fun tappingAnItemOpensThatWallpaper() {
        // nameTwo opens category 1, so position 3 is fetchRubinsList()[3], whose drawable is i14.
        openWallpaper(R.id.nameTwo, 3)
        assertTrue(current() is DetailWallpaperFragment)
        assertEquals(fetchRubinsList()[3] to 1, shown())
        assertShows(R.drawable.i14, R.id.image)
    }

    @Test
    fun backAndForwardStepThroughTheCategoryAndStopAtItsEnds() {
        val names = listOf(R.id.nameOne, R.id.nameTwo, R.id.nameThree)
        for ((category, list) in listOf(fetchBrilliantsList(), fetchRubinsList(), fetchYantarList()).withIndex()) {
            openWallpaper(names[category], 0)
            val first = current()
            // Back on the first item must not navigate, so the same fragment instance stays
            // current.
            tap(R.id.back)
            assertSame(first, current())
            // Nine forward taps step from position 1 to 9, the list's last index.
            for (position in 1..9) {
                tap(R.id.forward)
                assertEquals(list[position] to category, shown())
            }
            val last = current()
            // Forward on the last item also stays put.
            tap(R.id.forward)
            assertSame(last, current())
            tap(R.id.back)
            assertEquals(list[8] to category, shown())
            // Returns to the menu so the next category's name view exists.
            tap(R.id.toMenu)
        }
    }

    @Test
    fun toMenuReturnsToTheCategoryMenu() {
        openWallpaper(R.id.modThree, 1)
        tap(R.id.toMenu)
        assertTrue(current() is SelectionCategoryFragment)
    }

    @Test
    fun downloadSavesTheShownWallpaperToTheGallery() {
        // The host's gallery has no storage of its own: give its first entry a stream.
        val gallery = ByteArrayOutputStream()
        // Writes made by the app to this gallery URI land in gallery, so its bytes can be checked.
        shadowOf(activity.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery)
        openWallpaper(R.id.nameThree, 2)
        tap(R.id.download)
        // A PNG signature holds the letters PNG at bytes 1 to 3.
        val png = File(activity.cacheDir, "images/wallpaper").readBytes()
        assertEquals("PNG", String(png, 1, 3))
        // Here colours must match exactly, unlike the tolerant check in assertShows.
        assertEquals(colourOf(R.drawable.i23), BitmapFactory.decodeByteArray(png, 0, png.size).getPixel(0, 0))
        val jpeg = gallery.toByteArray()
        // The gallery copy is only checked to decode as an image; its pixels are not compared.
        assertNotNull(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size))
        // The latest toast's text must equal this message.
        assertEquals("Сохранено в галерею", ShadowToast.getTextOfLatestToast())
    }
}
