package torlavo;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Names are plain strings, so renaming either class must update them here.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.leon.test.extensions.HiltTestActivity_GeneratedInjector"
)
public class _com_leon_test_extensions_HiltTestActivity_GeneratedInjector {
}
