/*
 * Builds Hamcrest matchers that accept a view only when it is the very instance shown at an
 * adapter position of a RecyclerView, or the view with a given id inside that item. Each match
 * looks the RecyclerView up again from the candidate's root view, so a matcher can be built before
 * the list exists.
 */
package com.leon.test.extensions

import android.content.res.Resources
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import org.hamcrest.Description
import org.hamcrest.Matcher
import org.hamcrest.TypeSafeMatcher

/**
 * Gives matchers for the items of the RecyclerView with the given id, looked up in the candidate
 * view's hierarchy; no such RecyclerView, or no item view at the position, matches nothing.
 */
class RecyclerViewMatcher(private val recyclerViewId: Int) {

    fun atPosition(position: Int): Matcher<View> = atPositionOnView(position, View.NO_ID)

    /**
     * View.NO_ID as targetViewId matches the item view itself.
     */
    fun atPositionOnView(position: Int, targetViewId: Int): Matcher<View> = object : TypeSafeMatcher<View>() {

        // Set only by matchesSafely, so describeTo prints null until a match has been tried; each
        // matcher object keeps its own value.
        private var resourceName: String? = null

        override fun describeTo(description: Description?) {
            description?.appendText("with recycler view from resource id: $resourceName at position: $position")
        }

        // TypeSafeMatcher has already failed a null item
        override fun matchesSafely(item: View): Boolean {
            // an id given in code has no entry name
            resourceName = try {
                item.resources.getResourceEntryName(recyclerViewId)
            } catch (e: Resources.NotFoundException) {
                recyclerViewId.toString()
            }
            // A view that has the id but is not a RecyclerView also fails here.
            val recyclerView = item.rootView.findViewById<View>(recyclerViewId) as? RecyclerView ?: return false
            // only laid out positions have an item view
            val itemView = recyclerView.findViewHolderForAdapterPosition(position)?.itemView ?: return false
            val targetView = if (targetViewId == View.NO_ID) itemView else itemView.findViewById(targetViewId)
            // Compared by reference, so when asked for position 1, the item view at position 0
            // fails even if it looks the same.
            return item === targetView
        }
    }
}
