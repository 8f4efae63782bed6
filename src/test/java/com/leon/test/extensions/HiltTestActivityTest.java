/*
 * Runs under Robolectric with HiltTestApplication and checks that HiltTestActivity can host an
 * injected fragment. The test launches the activity, swaps in a FrameLayout as its content and
 * adds GreetingFragment there. Hilt injects a Greeting into that fragment, and its text is then
 * checked with Espresso. HiltAndroidRule has to set up the test component before the activity is
 * created, or the injection has nothing to draw from.
 */
package com.leon.test.extensions;

import static androidx.test.espresso.Espresso.onView;
import static androidx.test.espresso.assertion.ViewAssertions.matches;
import static androidx.test.espresso.matcher.ViewMatchers.withId;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.test.core.app.ActivityScenario;

import javax.inject.Inject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.testing.HiltAndroidRule;
import dagger.hilt.android.testing.HiltAndroidTest;
import dagger.hilt.android.testing.HiltTestApplication;

@HiltAndroidTest
@RunWith(RobolectricTestRunner.class)
@Config(application = HiltTestApplication.class)
public class HiltTestActivityTest {

    @Rule
    public HiltAndroidRule hiltRule = new HiltAndroidRule(this);

    static class Greeting {
        final String text = "hosted by Hilt";

        @Inject
        Greeting() {
        }
    }

    /**
     * The Hilt_ base class does the field injection when the fragment is attached, so greeting is
     * already set by the time onCreateView runs.
     */
    @AndroidEntryPoint(Fragment.class)
    public static class GreetingFragment extends Hilt_HiltTestActivityTest_GreetingFragment {
        /**
         * Hilt cannot inject private fields, so this field keeps package access.
         */
        @Inject
        Greeting greeting;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView textView = new TextView(inflater.getContext());
            // The id is what lets onView(withId(android.R.id.text1)) below find this view.
            textView.setId(android.R.id.text1);
            textView.setText(greeting.text);
            return textView;
        }
    }

    @Test
    public void hostsInjectedFragment() {
        try (ActivityScenario<HiltTestActivity> scenario = ActivityScenario.launch(HiltTestActivity.class)) {
            // launch returns only after the activity has reached RESUMED.
            assertEquals(Lifecycle.State.RESUMED, scenario.getState());
            // onActivity runs on the main thread, where setContentView and fragment transactions
            // must run.
            scenario.onActivity(activity -> {
                FrameLayout container = new FrameLayout(activity);
                container.setId(android.R.id.list_container);
                activity.setContentView(container);
                // commitNow runs the transaction at once, so the fragment's view exists before
                // onView looks for it; the container id must match the one set above.
                activity.getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.list_container, new GreetingFragment()).commitNow();
            });
            // "by Hilt" is a substring of the injected "hosted by Hilt". Closing the scenario at
            // the end of the try block destroys the activity.
            onView(withId(android.R.id.text1)).check(matches(ViewMatcherExt.INSTANCE.hasContainsText("by Hilt")));
        }
    }
}
