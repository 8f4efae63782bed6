/*
 * Robolectric unit tests that state the behaviour expected from the ViewMatcherExt matchers. They
 * build real TextView, ImageView and RecyclerView objects on the application context and call
 * matches directly, without Espresso. The cases cover typeface, substring text, whole and compound
 * drawables, and the RecyclerView item matchers, including empty input, wrong view types and
 * out-of-range positions.
 */
package com.leon.test.extensions

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.hamcrest.StringDescription
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewMatcherExtTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * An id of 0 sets no image, so the ImageView's drawable stays null; the drawable tests use
     * this as their empty case.
     */
    private fun image(id: Int) = ImageView(context).apply { if (id != 0) setImageResource(id) }

    @Test
    fun hasTypeface_matchesOnlyTextViewWithThatTypeface() {
        val textView = TextView(context).apply { typeface = Typeface.MONOSPACE }
        assertTrue(ViewMatcherExt.hasTypeface(Typeface.MONOSPACE).matches(textView))
        assertFalse(ViewMatcherExt.hasTypeface(Typeface.SERIF).matches(textView))
        // An ImageView has no typeface, so the matcher must reject it rather than fail.
        assertFalse(ViewMatcherExt.hasTypeface(Typeface.MONOSPACE).matches(image(0)))
    }

    @Test
    fun hasContainsText_isCaseSensitiveAndEmptyMatchesAll() {
        val textView = TextView(context).apply { text = "Hello world" }
        assertTrue(ViewMatcherExt.hasContainsText("lo wo").matches(textView))
        assertFalse(ViewMatcherExt.hasContainsText("hello").matches(textView))
        // An empty substring is contained in any text, including the empty text of a new TextView.
        assertTrue(ViewMatcherExt.hasContainsText("").matches(TextView(context)))
    }

    @Test
    fun withDrawableId_comparesPixelsAndNamesResource() {
        val matcher = ViewMatcherExt.withDrawable(android.R.drawable.star_on)
        assertTrue(matcher.matches(image(android.R.drawable.star_on)))
        assertFalse(matcher.matches(image(android.R.drawable.star_off)))
        // The description is expected to end with the resource entry name, here star_on.
        assertTrue(StringDescription.toString(matcher).endsWith("star_on"))
        // Id 0 means no drawable: it matches only an ImageView without one, and a real id never
        // matches an empty ImageView.
        assertTrue(ViewMatcherExt.withDrawable(0).matches(image(0)))
        assertFalse(ViewMatcherExt.withDrawable(0).matches(image(android.R.drawable.star_on)))
        assertFalse(matcher.matches(image(0)))
    }

    @Test
    fun withDrawable_comparesPixelsAndNullMatchesNoDrawable() {
        // Here the matcher gets a separate Drawable instance, so a match cannot depend on it being
        // the same object the ImageView holds.
        val matcher = ViewMatcherExt.withDrawable(context.getDrawable(android.R.drawable.star_on))
        assertTrue(matcher.matches(image(android.R.drawable.star_on)))
        assertFalse(matcher.matches(image(android.R.drawable.star_off)))
        assertTrue(ViewMatcherExt.withDrawable(null).matches(image(0)))
        assertFalse(ViewMatcherExt.withDrawable(null).matches(image(android.R.drawable.star_on)))
        // Two distinct ColorDrawable objects of the same colour must match, while a different
        // colour must not.
        val red = ImageView(context).apply { setImageDrawable(ColorDrawable(Color.RED)) }
        assertTrue(ViewMatcherExt.withDrawable(ColorDrawable(Color.RED)).matches(red))
        assertFalse(ViewMatcherExt.withDrawable(ColorDrawable(Color.BLUE)).matches(red))
    }

    @Test
    fun compoundDrawableMatchers_eachReadTheirOwnSide() {
        val sides = intArrayOf(
            android.R.drawable.star_on, android.R.drawable.star_off,
            android.R.drawable.star_big_on, android.R.drawable.star_big_off
        )
        // The relative setter takes start, top, end, bottom, which is the same order as the
        // matcher list below.
        val textView = TextView(context).apply { setCompoundDrawablesRelativeWithIntrinsicBounds(sides[0], sides[1], sides[2], sides[3]) }
        val matchers = listOf(
            ViewMatcherExt::withStartDrawable, ViewMatcherExt::withTopDrawable,
            ViewMatcherExt::withEndDrawable, ViewMatcherExt::withBottomDrawable
        )
        matchers.forEachIndexed { side, matcher ->
            sides.forEachIndexed { drawableSide, id ->
                assertTrue("side $side, drawable $drawableSide", matcher(id).matches(textView) == (side == drawableSide))
            }
        }
    }

    @Test
    fun withRecyclerView_matchesItemAndViewInsideAtPosition() {
        val recyclerView = RecyclerView(context).apply {
            id = android.R.id.list
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 3
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    FrameLayout(context).apply { addView(TextView(context).apply { id = android.R.id.text1 }) }
                ) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
            // Without a measure and layout pass the RecyclerView creates no item views, and
            // findViewHolderForAdapterPosition would return null.
            measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 480, 800)
        }
        // Nothing has scrolled, so child 0 is position 0 and child 1 is position 1.
        val first = recyclerView.getChildAt(0)
        val second = recyclerView.getChildAt(1) as ViewGroup
        val list = ViewMatcherExt.withRecyclerView(android.R.id.list)
        val matcher = list.atPosition(1)
        assertTrue(matcher.matches(second))
        assertFalse(matcher.matches(first))
        // The matches calls above set the entry name of android.R.id.list, so the text reads
        // "...from resource id: list at position: 1".
        assertTrue(StringDescription.toString(matcher).contains("list at position: 1"))
        // With a target id, the TextView inside the position-1 item matches, and the item view
        // itself does not.
        assertTrue(list.atPositionOnView(1, android.R.id.text1).matches(second.getChildAt(0)))
        assertFalse(list.atPositionOnView(1, android.R.id.text1).matches(second))
        // Position 3 lies past the last item (count 3, positions 0 to 2), so there is no view
        // holder.
        assertFalse(list.atPosition(3).matches(first))
        // The root has no view with android.R.id.empty, so the lookup fails and nothing matches.
        assertFalse(ViewMatcherExt.withRecyclerView(android.R.id.empty).atPosition(0).matches(first))
    }
}
