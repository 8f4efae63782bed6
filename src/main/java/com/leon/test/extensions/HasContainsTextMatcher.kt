/*
 * Espresso matcher that accepts only TextView instances whose current text contains expectedText
 * as a case-sensitive substring; any other view fails.
 */
package com.leon.test.extensions

import android.view.View
import android.widget.TextView

import androidx.test.espresso.matcher.BoundedMatcher

import org.hamcrest.Description

class HasContainsTextMatcher(private val expectedText: CharSequence, expectedClass: Class<TextView>) :
    BoundedMatcher<View, TextView>(expectedClass) {

    override fun describeTo(description: Description) {
        description.appendText("has contain $expectedText")
    }

    override fun matchesSafely(textView: TextView): Boolean {
        // An empty expectedText matches every TextView.
        return textView.text.contains(expectedText)
    }

}
