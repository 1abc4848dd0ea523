/*
 * Robolectric test of the preset queries on MainActivity's SearchFragment: signed out, tapping one
 * goes through a confirm dialog to LoginActivity; after signInMember, tapping another starts
 * SearchDetailsActivity with that query's own text as the type extra.
 */
package com.cynemex.ai18_version2.ui

import com.cynemex.ai18_version2.net.CacheUtils
import com.cynemex.ai18_version2.net.Servers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SearchTabTest {

    @Before
    fun setUp() {
        System.setProperty(Servers.PROPERTY, StandInServer.start())
    }

    @Test
    fun presetQueryPromptsLoginWhenSignedOutAndOpensTheSearchForAMember() {
        CacheUtils.exitLogin()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { main.supportFragmentManager.fragments.any { it is SearchFragment } }
        val tab = main.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        // Drops the activities started while MainActivity launched, so the next started activity
        // read below is the one the tap caused.
        shadowOf(main).clearNextStartedActivities()

        tab.viewBinding.tvHot1.performClick()
        confirm(main, "PublicDialog")
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        signInMember()
        tab.viewBinding.tvHot3.performClick()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val started = shadowOf(main).nextStartedActivity
        assertEquals(SearchDetailsActivity::class.java.name, started.component!!.className)
        // Compared with the label itself, so the test holds whatever preset text tvHot3 shows.
        assertEquals(tab.viewBinding.tvHot3.text.toString(), started.getStringExtra("type"))
    }
}
