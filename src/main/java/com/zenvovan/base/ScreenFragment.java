/*
 * Fragments that EventActivity places in its screen container and finds through
 * getVisibleFragment.
 */
package com.zenvovan.base;

public abstract class ScreenFragment extends EventFragment {

}
