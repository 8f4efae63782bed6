/*
 * Espresso matcher that accepts a TextView only when its current typeface equals expectedTypeface;
 * BoundedMatcher rejects views that are not TextViews before matchesSafely runs.
 */
package com.leon.test.extensions

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.test.espresso.matcher.BoundedMatcher

import org.hamcrest.Description

class HasTypefaceMatcher(
    private val expectedTypeface: Typeface,
    expectedClass: Class<TextView>
) : BoundedMatcher<View, TextView>(expectedClass) {

    override fun describeTo(description: Description) {
        description.appendText("has typeface $expectedTypeface")
    }

    override fun matchesSafely(textView: TextView): Boolean {
        val typeface: Typeface = textView.typeface
        // The check uses Typeface equality, not a comparison of rendered glyphs.
        return typeface == expectedTypeface
    }

}
