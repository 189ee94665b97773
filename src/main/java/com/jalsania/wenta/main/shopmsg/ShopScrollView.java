/*
 * A frame holding a ScrollView whose LinearLayout is filled with one ShopMsgItemView per message
 * and scrolled on a timer. setScrollData builds the rows, then startScrolling starts a Timer that
 * runs ScrollTimerTask repeatedly; touches and clicks on the inner views go to ScrollTouchListener
 * and ScrollClickListener. Timer tasks run on the timer's own thread, so showScrollView and
 * hideScrollView post their view changes with runOnUiThread. The scroll position, message index
 * and list live here and are read or changed through the static accessors.
 */
package com.jalsania.wenta.main.shopmsg;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.education.b.tools.R;

import java.util.List;
import java.util.Timer;

import unnamed.CommonUtils;
import unnamed.ScrollClickListener;
import unnamed.ScrollTimerTask;
import unnamed.ScrollTouchListener;
import unnamed.ShowScrollViewTask;
import unnamed.HideScrollViewTask;

public class ShopScrollView extends FrameLayout
{
    private int scrollPosition = 0;

    private ScrollView scrollView;
    private LinearLayout messageContainer;
    
    private int msgIndex = 0;
    private List<String> messages;

    /**
     * The two shorter constructors pass null attributes and style 0 down to this one, so inflation
     * and listener setup happen only here.
     */
    public ShopScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // Inflated with this view as parent, so the layout's views become children of this frame.
        LayoutInflater.from(getContext()).inflate(R.layout.view_shop_scroll, this);
        
        this.scrollView =(ScrollView) findViewById(R.id.scrollView_shop_scroll);
        this.messageContainer = (LinearLayout) findViewById(R.id.layout_item_shop_msg_container);
        
        this.scrollView.setOnTouchListener(new ScrollTouchListener(ShopScrollView.this));
        this.messageContainer.setOnClickListener(new ScrollClickListener(ShopScrollView.this));
    }

    public ShopScrollView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ShopScrollView(Context context)
    {
        this(context, null);
    }

    public void setScrollData(List<String> messages)
    {
        this.messages = messages;
        // A null list replaces the reference but leaves the rows already shown; otherwise old rows
        // are removed before the new ones are added.
        if (null != this.messages)
        {
            messageContainer.removeAllViews();
            for (String msg : this.messages)
            {
                ShopMsgItemView itemView = new ShopMsgItemView(getContext(), msg);
                messageContainer.addView(itemView);
            }
        }
    }
    
    public final void startScrolling()
    {
        Timer timer = new Timer();
        // Seconds become milliseconds: a durationPerMsg of 3 waits 3000 ms before the first run
        // and between runs. Each call creates a separate Timer, which is passed to its task.
        final int delay = CommonUtils.getShopScrollConfig().durationPerMsg * 1000;
        timer.schedule(new ScrollTimerTask(ShopScrollView.this, timer), delay, delay);
    }
    
    public static void showScrollView(ShopScrollView view)
    {
        // The view's context is cast to Activity so the change can be posted to the main thread.
        final Activity activity = (Activity)view.getContext();
        if ( activity != null )
        {
            activity.runOnUiThread( new ShowScrollViewTask( view ) );
        }
    }
    
    public static void hideScrollView(ShopScrollView view)
    {
        final Activity activity = (Activity)view.getContext();
        if ( activity != null )
        {
            activity.runOnUiThread( new HideScrollViewTask( view ) );
        }
    }

    public static int getScrollPosition(ShopScrollView shopScrollView)
    {
        return shopScrollView.scrollPosition;
    }
    
    public static void setScrollPosition(ShopScrollView shopScrollView, int scrollPosition)
    {
        shopScrollView.scrollPosition = scrollPosition;
    }
    
    public static ScrollView getScrollView(ShopScrollView shopScrollView)
    {
        return shopScrollView.scrollView;
    }
    
    public static LinearLayout getMessageContainer(ShopScrollView shopScrollView)
    {
        return shopScrollView.messageContainer;
    }
    
    public static void setMsgIndex(ShopScrollView shopScrollView, int msgIndex)
    {
        shopScrollView.msgIndex = msgIndex;
    }
    
    public static int getMsgIndex(ShopScrollView shopScrollView)
    {
        return shopScrollView.msgIndex;
    }
    
    public static List getMessages(ShopScrollView shopScrollView)
    {
        return shopScrollView.messages;
    }
}
