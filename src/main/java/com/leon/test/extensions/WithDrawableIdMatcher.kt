/*
 * Matches an ImageView whose drawable renders the same pixels as the resource expectedId; id 0
 * expects the ImageView to have no drawable, and views that are not ImageViews never match.
 */
package com.leon.test.extensions

import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes

import org.hamcrest.Description
import org.hamcrest.TypeSafeMatcher

class WithDrawableIdMatcher(@DrawableRes private val expectedId: Int) : TypeSafeMatcher<View>() {

    /**
     * Set during matchesSafely for describeTo; it stays null before the first match attempt and
     * whenever expectedId is 0.
     */
    private var resourceName: String? = null

    override fun describeTo(description: Description?) {
        description?.appendText("with drawable from resource id: $resourceName")
    }

    override fun matchesSafely(item: View?): Boolean {
        if (item !is ImageView) {
            return false
        }
        val res = item.context.resources
        // id 0 means no drawable is expected and has no entry name
        resourceName = if (expectedId == 0) null else res.getResourceEntryName(expectedId)
        // get the drawable
        val actualDrawable = item.drawable
        return ViewMatcherExt.checkDrawableEqualTo(res, expectedId, actualDrawable)
    }
}
