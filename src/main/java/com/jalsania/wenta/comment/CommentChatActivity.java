package com.jalsania.wenta.comment;

import com.jalsania.wenta.BaseActivity;

/**
 * The chat under an answer (its part fills it).
 */
public class CommentChatActivity extends BaseActivity {
}
