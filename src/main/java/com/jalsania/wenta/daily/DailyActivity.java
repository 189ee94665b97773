package com.jalsania.wenta.daily;

import com.jalsania.wenta.BaseActivity;

/**
 * The daily articles (its part fills it).
 */
public class DailyActivity extends BaseActivity {
}
