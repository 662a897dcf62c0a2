/*
 * Supplies three fixed lists of ten wallpapers each, built anew on every call. Each entry pairs an
 * id with a drawable resource, and the fragment picks one list by its category number.
 */
package com.talroza.wallapersmobile.ui.list

import com.talroza.wallapersmobile.R

/**
 * Ids restart at 0 in every list, so an id is unique only within one list; this list uses i1 to
 * i10, the next two i11 to i20 and i21 to i30.
 */
fun fetchBrilliantsList(): List<Wallpaper> = listOf(
    Wallpaper(0, R.drawable.i1),
    Wallpaper(1, R.drawable.i2),
    Wallpaper(2, R.drawable.i3),
    Wallpaper(3, R.drawable.i4),
    Wallpaper(4, R.drawable.i5),
    Wallpaper(5, R.drawable.i6),
    Wallpaper(6, R.drawable.i7),
    Wallpaper(7, R.drawable.i8),
    Wallpaper(8, R.drawable.i9),
    Wallpaper(9, R.drawable.i10)
)

fun fetchRubinsList(): List<Wallpaper> = listOf(
    Wallpaper(0, R.drawable.i11),
    Wallpaper(1, R.drawable.i12),
    Wallpaper(2, R.drawable.i13),
    Wallpaper(3, R.drawable.i14),
    Wallpaper(4, R.drawable.i15),
    Wallpaper(5, R.drawable.i16),
    Wallpaper(6, R.drawable.i17),
    Wallpaper(7, R.drawable.i18),
    Wallpaper(8, R.drawable.i19),
    Wallpaper(9, R.drawable.i20)
)
fun fetchYantarList(): List<Wallpaper> = listOf(
    Wallpaper(0, R.drawable.i21),
    Wallpaper(1, R.drawable.i22),
    Wallpaper(2, R.drawable.i23),
    Wallpaper(3, R.drawable.i24),
    Wallpaper(4, R.drawable.i25),
    Wallpaper(5, R.drawable.i26),
    Wallpaper(6, R.drawable.i27),
    Wallpaper(7, R.drawable.i28),
    Wallpaper(8, R.drawable.i29),
    Wallpaper(9, R.drawable.i30)
)
