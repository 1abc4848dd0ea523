/*
 * Shows the dialogs in a bare FragmentActivity, confirms or cancels them, and checks what reaches
 * the callbacks and whether the fragment leaves the manager. After each show, the main looper is
 * idled, because the fragment transaction and view creation run there and requireView would fail
 * before they do.
 */
package com.cynemex.ai18_version2.dialog

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.cynemex.ai18_version2.net.NetApplication
import com.shunlinxiangrj.bfbxiez.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = NetApplication::class)
class DialogsTest {

    /**
     * setup() takes the activity to resumed, so dialogs can be committed on its
     * supportFragmentManager.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun publicDialogConfirmFiresCallback() {
        val answers = mutableListOf<String>()
        val dialog = PublicDialog.newInstance(12).setCallback { answers.add(it) }
        dialog.show(activity.supportFragmentManager, "PublicDialog")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<View>(R.id.tvClickYes)!!.performClick()
        // One confirm click delivers exactly one value to the callback, the string "1".
        assertEquals(listOf("1"), answers)
    }

    /** Without a callback (as after the system recreates a dialog), confirm only closes it. */
    @Test
    fun confirmWithoutCallbackCloses() {
        for (dialog in listOf(PublicDialogSingle.newInstance(4), PublicDialog.newInstance(12))) {
            dialog.show(activity.supportFragmentManager, "plain")
            shadowOf(Looper.getMainLooper()).idle()
            dialog.requireView().findViewById<View>(R.id.tvClickYes)!!.performClick()
            // The second idle lets the dismissal transaction run before the tag lookup.
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(activity.supportFragmentManager.findFragmentByTag("plain"))
        }
    }

    /** Screens clear their "busy" flag in this callback, so it must also run when the dialog is cancelled. */
    @Test
    fun tipAi2CallbackRunsWhenCancelled() {
        var closed = 0
        val dialog = DialogTipAi2.newInstance()
        dialog.setCallback { closed++ }
        dialog.show(activity.supportFragmentManager, "DialogTipAi2")
        shadowOf(Looper.getMainLooper()).idle()
        // cancel() takes the cancel path rather than the confirm view, and the count of exactly 1
        // also shows the callback does not run twice.
        dialog.requireDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, closed)
    }
}
