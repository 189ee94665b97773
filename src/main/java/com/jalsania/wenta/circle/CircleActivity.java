package com.jalsania.wenta.circle;

import com.jalsania.wenta.BaseActivity;

/**
 * The circle topics (its part fills it).
 */
public class CircleActivity extends BaseActivity {
}
