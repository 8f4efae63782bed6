package com.leon.test.extensions;

import androidx.fragment.app.FragmentActivity;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Empty activity that a Hilt test launches to host the views and {@code @AndroidEntryPoint}
 * fragments under test; Hilt injects such fragments only inside an {@code @AndroidEntryPoint}
 * activity.
 */
@AndroidEntryPoint(FragmentActivity.class)
public class HiltTestActivity extends Hilt_HiltTestActivity {
}
