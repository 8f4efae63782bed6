/*
 * Infix factories here build this package's Espresso view matchers, and the helpers below decide
 * whether two drawables are equal by rendering both into bitmaps and comparing pixels. The
 * id-based matchers call the resource overload, which loads the expected drawable and passes it to
 * the drawable overload; WithDrawableMatcher calls the drawable overload directly.
 */
package com.leon.test.extensions

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import org.hamcrest.Matcher

object ViewMatcherExt {

    /**
     * Passing TextView::class.java makes BoundedMatcher reject any view that is not a TextView.
     */
    infix fun hasTypeface(expectedTypeface: Typeface): Matcher<View> = HasTypefaceMatcher(expectedTypeface, TextView::class.java)

    infix fun hasContainsText(expectedText: CharSequence): Matcher<View> = HasContainsTextMatcher(expectedText, TextView::class.java)

    infix fun withDrawable(expectedId: Int): Matcher<View> = WithDrawableIdMatcher(expectedId)

    /**
     * Passing null expects an ImageView that has no drawable.
     */
    infix fun withDrawable(expectedDrawable: Drawable?): Matcher<View> = WithDrawableMatcher(expectedDrawable)

    infix fun withStartDrawable(expectedId: Int): Matcher<View> = WithStartDrawableMatcher(expectedId)

    infix fun withEndDrawable(expectedId: Int): Matcher<View> = WithEndDrawableMatcher(expectedId)

    infix fun withTopDrawable(expectedId: Int): Matcher<View> = WithTopDrawableMatcher(expectedId)

    infix fun withBottomDrawable(expectedId: Int): Matcher<View> = WithBottomDrawableMatcher(expectedId)

    infix fun withRecyclerView(id: Int) = RecyclerViewMatcher(id)

    // renders the drawable into a bitmap of its intrinsic size, or 1 pixel on a side that has none
    private fun getBitmap(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A drawable's bounds start out empty, so without this it would draw nothing; for example,
        // a ColorDrawable reports an intrinsic size of -1 and is drawn to fill a 1x1 bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Id 0 stands for no drawable, so it matches only a null actual drawable. A nonzero id fails
     * on a null actual drawable; otherwise the resource is loaded with no theme and compared pixel
     * by pixel.
     */
    internal fun checkDrawableEqualTo(res: Resources, expectedId: Int, actualDrawable: Drawable?): Boolean =
        if (expectedId == 0) {
            //check else view drawable is null
            actualDrawable == null
        } else {
            if (actualDrawable == null) {
                false
            } else {
                // checks from drawable id
                val expectedDrawable = ResourcesCompat.getDrawable(res, expectedId, null)
                checkDrawableEqualTo(expectedDrawable, actualDrawable)
            }
        }

    // checks wether two drawables are the same via bitmap comparison
    internal fun checkDrawableEqualTo(expectedDrawable: Drawable?, actualDrawable: Drawable?): Boolean =
        if (expectedDrawable == null) {
            //check else view drawable is null
            actualDrawable == null
        } else {
            if (actualDrawable == null) {
                false
            } else {
                val actualBitmap = getBitmap(actualDrawable)
                val expectedBitmap = getBitmap(expectedDrawable)
                // sameAs is true only when both bitmaps have equal size, config and pixel data, so
                // the same image at two different intrinsic sizes does not match.
                actualBitmap.sameAs(expectedBitmap)
            }
        }

}
