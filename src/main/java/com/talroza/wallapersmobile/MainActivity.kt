package com.talroza.wallapersmobile

import androidx.appcompat.app.AppCompatActivity

/**
 * Hosts the navigation graph, which starts on the category menu.
 */
class MainActivity : AppCompatActivity(R.layout.activity_main)
