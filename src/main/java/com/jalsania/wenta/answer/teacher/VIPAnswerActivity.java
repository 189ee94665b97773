package com.jalsania.wenta.answer.teacher;

import com.jalsania.wenta.BaseActivity;

/**
 * A question to a teacher with its answer (its part fills it).
 */
public class VIPAnswerActivity extends BaseActivity {
}
