/*
 * Boots MainActivity under Robolectric and captures what it shows. StandInServer.start()'s result
 * is stored under Servers.PROPERTY before the activity is built, so it is in place as the app
 * starts. The test then lets the main looper run, prints visible text from the view tree, and
 * draws the decor view into a PNG.
 */
package com.cynemex.ai18_version2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynemex.ai18_version2.net.Servers
import com.cynemex.ai18_version2.ui.MainActivity
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer

/**
 * The README's start command (`mvn -B -q test -Dtest=AppStart`): Robolectric hosts the app here.
 * Starts the stand-in server, runs MyApplication and the launcher screen, prints the texts the
 * screen shows and writes a PNG of it to target/MainActivity.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        System.setProperty(Servers.PROPERTY, StandInServer.start())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Twenty 100 ms waits, each followed by draining the main looper, give about 2 s for
        // asynchronous replies to post their UI work.
        repeat(20) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName}")
        printTexts(root)
        // The decor view has a real size here because setup() ran layout under the w360dp-h740dp,
        // xhdpi qualifiers.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/MainActivity.png")
        // mkdirs creates target when it is missing; opening the FileOutputStream would fail
        // without that directory.
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== wrote ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // A view that is hidden or has no on-screen area is skipped together with its whole
        // subtree.
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
