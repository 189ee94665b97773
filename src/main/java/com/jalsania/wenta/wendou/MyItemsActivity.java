package com.jalsania.wenta.wendou;

import com.jalsania.wenta.BaseActivity;

/**
 * The user's own items (part 10 fills it).
 */
public class MyItemsActivity extends BaseActivity {
}
