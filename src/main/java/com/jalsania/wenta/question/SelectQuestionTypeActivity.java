package com.jalsania.wenta.question;

import com.jalsania.wenta.BaseActivity;

/**
 * Picks the kind of question to ask, opened from the tab bar's search/ask popup. Empty until its
 * part fills it.
 */
public class SelectQuestionTypeActivity extends BaseActivity {
}
