package com.jalsania.wenta.update.view;

import com.jalsania.wenta.BaseActivity;

/**
 * The upgrade prompt, started with the server version in extra "BT_VERSION". Its view and
 * buttons are not made yet.
 */
public class UpdateActivity extends BaseActivity {
}
