package com.leon.test.extensions;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HiltTestActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface HiltTestActivity_GeneratedInjector {
  /**
   * Fills the activity's injected fields from ActivityComponent bindings, the component this
   * interface is installed in.
   */
  void injectHiltTestActivity(HiltTestActivity hiltTestActivity);
}
