/*
 * Declares an empty class; it extends nothing and holds no state.
 */
package com.fendarel.android.water.base.activity;

public class AboutActivity {
}
