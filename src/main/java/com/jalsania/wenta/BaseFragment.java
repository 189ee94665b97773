package com.jalsania.wenta;

import unnamed.BaseFragment2;

/**
 * Base for the app's fragments: a support Fragment, so BaseActivity's layouts can embed them.
 */
public class BaseFragment extends BaseFragment2 {
}
