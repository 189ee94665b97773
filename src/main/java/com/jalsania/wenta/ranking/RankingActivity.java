package com.jalsania.wenta.ranking;

import com.jalsania.wenta.BaseActivity;

/**
 * The rankings (its part fills it).
 */
public class RankingActivity extends BaseActivity {
}
