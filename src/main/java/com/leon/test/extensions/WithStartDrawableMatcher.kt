/*
 * Matches a TextView whose start compound drawable renders the same pixels as the resource
 * expectedId, with 0 expecting no start drawable; other views never match. The resource name is
 * captured during matching and used only in the failure description.
 */
package com.leon.test.extensions

import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes

import org.hamcrest.Description
import org.hamcrest.TypeSafeMatcher

class WithStartDrawableMatcher(@DrawableRes private val expectedId: Int) : TypeSafeMatcher<View>() {

    private var resourceName: String? = null

    override fun describeTo(description: Description?) {
        description?.appendText("with drawable start from resource id: $resourceName")
    }

    override fun matchesSafely(item: View?): Boolean {
        if (item !is TextView) {
            return false
        }
        // get the drawable start
        val actualDrawable = item.compoundDrawablesRelative[0]
        val res = item.context.resources
        // id 0 means no drawable is expected and has no entry name
        resourceName = if (expectedId == 0) null else res.getResourceEntryName(expectedId)
        return ViewMatcherExt.checkDrawableEqualTo(res, expectedId, actualDrawable)
    }
}
