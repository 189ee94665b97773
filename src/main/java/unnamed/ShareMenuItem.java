/*
 * Shares the current circle topic. It logs an analytics event chosen by the share source and
 * builds one ShareContent whose text and url are set differently for three groups of targets. It
 * then either shares at once or first loads the topic image. The same ShareContent object is
 * changed between its three addContent calls. The detail menu is dismissed afterwards.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalsania.wenta.circle.detail.CircleDetailActivity;
import com.jalsania.wenta.network.entity.CircleTopic;

public final class ShareMenuItem implements MenuItem {
    private CircleDetailActivity activity;

    public ShareMenuItem(CircleDetailActivity circleDetailActivity) {
        this.activity = circleDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        CircleTopic topic = CircleDetailActivity.getTopic(this.activity);
        int source = CircleDetailActivity.getShareSource(this.activity);
        // statistics event id depends on where the share was started
        String str = "3603";
        switch (source) {
            case 0:
                str = "3605";
                break;
            case 1:
                str = "3603";
                break;
            case 2:
                str = "3606";
                break;
            case 3:
                str = "3604";
                break;
            case 4:
                str = "3607";
                break;
        }
        if (source != -1) {
            Analytics.onEvent(context.getApplicationContext(), str, "");
        }
        // A null topic gives empty content, link and image url.
        String content = topic == null ? "" : topic.content;
        // Only the first 50 characters of the topic content go into the first share text.
        if (content.length() > 50) {
            content = content.substring(0, 50);
        }
        String link = topic == null ? "" : topic.shareUrl;
        // str is reused from here on to hold the image url.
        str = topic == null ? "" : topic.imgUrl;
        // The link always gets a "?" and the parameter string appended.
        link = new StringBuilder(String.valueOf(link)).append("?").append(context.getString(com.education.b.tools.R.string.text_share_dc_params_starts_with_number)).toString();
        ShareContainer shareContainer = new ShareContainer();
        String text = TextUtils.isEmpty(content) ? context.getString(com.education.b.tools.R.string.text_circle_weibo_share_empty_text, link) : context.getString(com.education.b.tools.R.string.text_circle_weibo_share_text, content, link);
        ShareContent shareContent = new ShareContent();
        shareContent.setText(text);
        shareContent.setImageUrl(str);
        // Target 1 gets the text holding the content and link, plus the image url.
        shareContainer.addContent(new int[]{1}, shareContent);
        text = context.getString(com.education.b.tools.R.string.text_circle_qq_share_text);
        // The url is set only from here on, so targets 3 and 6 get it along with a fixed text.
        shareContent.setUrl(link);
        shareContent.setText(text);
        shareContainer.addContent(new int[]{3, 6}, shareContent);
        content = topic == null ? "" : topic.content;
        if (TextUtils.isEmpty(content)) {
            text = context.getString(com.education.b.tools.R.string.text_wechat_qq_share_text_no_content);
        } else {
            text = context.getString(com.education.b.tools.R.string.text_wechat_qq_share_text, content);
        }
        // The 50-character limit applies to the whole formatted text for targets 0 and 4, not only
        // to the content.
        if (text.length() > 50) {
            text = text.substring(0, 50);
        }
        shareContent.setText(text);
        shareContainer.addContent(new int[]{0, 4}, shareContent);
        // Without an image url the share starts at once; otherwise a loading dialog is created and
        // passed, with the container and topic, to the ShareImageListener given to the image
        // display call.
        if (TextUtils.isEmpty(str)) {
            CommonUtils.share(context, shareContainer, topic, false);
        } else {
            LoadingDialog loadingDialog = new LoadingDialog(context);
            ImageDisplayHelper.display(str, ImageDisplayHelper.defaultMode, new ShareImageListener(loadingDialog, context, shareContainer, topic));
        }
        CircleDetailActivity.getMenuPopup(this.activity).dismiss();
    }

    @Override
    public final String getTitle() {
        return this.activity.getString(com.education.b.tools.R.string.share_circle);
    }
}
