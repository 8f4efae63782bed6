/*
 * Matches an ImageView whose drawable renders the same pixels as the given Drawable instance, or
 * that has no drawable when expectedDrawable is null; other views never match.
 */
package com.leon.test.extensions

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import org.hamcrest.Description
import org.hamcrest.TypeSafeMatcher

class WithDrawableMatcher(private val expectedDrawable: Drawable?) : TypeSafeMatcher<View>() {

    override fun describeTo(description: Description?) {
        // The expected drawable appears here through its toString, not through a resource name.
        description?.appendText("with drawable from drawable: $expectedDrawable")
    }

    override fun matchesSafely(item: View?): Boolean {
        if (item !is ImageView) {
            return false
        }
        // get the drawable
        val actualDrawable = item.drawable
        return ViewMatcherExt.checkDrawableEqualTo(expectedDrawable, actualDrawable)
    }
}
