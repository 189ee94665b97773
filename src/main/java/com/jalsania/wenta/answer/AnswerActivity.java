package com.jalsania.wenta.answer;

import com.jalsania.wenta.BaseActivity;

/**
 * A question with its answers (its part fills it).
 */
public class AnswerActivity extends BaseActivity {
}
