/*
 * Builds one row of the shop strip by inflating the item layout into this frame and showing the
 * message parsed as HTML, so templates can carry markup.
 */
package com.jalsania.wenta.main.shopmsg;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.education.b.tools.R;

public class ShopMsgItemView extends FrameLayout
{
    
    private String message;
    
    public ShopMsgItemView(Context context, String msg)
    {
        super(context);
        
        this.message = msg;
        
        LayoutInflater.from(getContext()).inflate(R.layout.item_shop_scroll_msg, this, true);
        ((TextView)findViewById(R.id.textView_item_shop_scroll_msg)).setText(Html.fromHtml(message));
    }
}
