package com.jalsania.wenta;

import android.support.v4.app.Fragment;

/**
 * Base for the app's fragments: a support Fragment, so BaseActivity's layouts can embed them.
 */
public class BaseFragment extends Fragment {
}
