package com.jalsania.wenta.search;

import com.jalsania.wenta.BaseActivity;

/**
 * Search screen, opened from the tab bar's search/ask popup. Empty until its part fills it.
 */
public class SearchActivity extends BaseActivity {
}
