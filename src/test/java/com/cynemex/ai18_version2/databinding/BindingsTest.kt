/*
 * Inflates every layout in the data-binding mapper's key table through DataBindingUtil and checks,
 * by reflection, two things for each. First, the result is an instance of the binding class
 * derived from the layout's tag. Second, every public View-typed field on that class is non-null
 * and holds a view of its declared type. The class name comes from the tag alone, so a layout and
 * its binding class must keep matching names.
 */
package com.cynemex.ai18_version2.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.cynemex.ai18_version2.DataBinderMapperImpl
import com.shunlinxiangrj.bfbxiez.R
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    /**
     * Each of the mapper's 38 layouts binds through DataBindingUtil to its XBinding, and every view
     * field the screens read holds a view of its declared type.
     */
    @Test
    fun everyLayoutBindsWithEachFieldFilled() {
        // Layouts are inflated under R.style.AppTheme, because widgets that read theme attributes
        // need a themed context to inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val layouts = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys
        assertEquals(38, layouts.size)
        for ((tag, layoutId) in layouts) {
            val name = tag.removePrefix("layout/").removeSuffix("_0")
            val className = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            // A parent is given, with attachToRoot false, so the root's layout params are resolved
            // while the view stays detached.
            val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, layoutId, FrameLayout(context), false)
            val expected = Class.forName("com.cynemex.ai18_version2.databinding.$className")
            assertTrue(name, expected.isInstance(binding))
            for (field in expected.declaredFields) {
                if (!Modifier.isPublic(field.modifiers) || !View::class.java.isAssignableFrom(field.type)) continue
                val view = field.get(binding)
                assertNotNull("$name.${field.name}", view)
                assertTrue("$name.${field.name}", field.type.isInstance(view))
            }
        }
    }
}
