package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.Serializable;

/**
 * What one share sends: title, text, link and image. type 0 shares a link, 1 an image. It goes in
 * intent extras, so the bitmap is not carried along.
 */
public class ShareContent implements Serializable {
	/** An image value meaning the app's logo. */
	public static final String IMAGE_LOGO = "SHARE_IMAGE_USING_LOGO";

	private String title;
	private String text;
	private String url;
	private String image;
	private int type;
	private transient Bitmap bitmap;

	public ShareContent() {
	}

	/**
	 * From KEY_TITLE, KEY_CONTENT and KEY_LINK.
	 */
	public ShareContent(Bundle bundle) {
		title = bundle.getString("KEY_TITLE");
		text = bundle.getString("KEY_CONTENT");
		url = bundle.getString("KEY_LINK");
	}

	final ShareContent copy() {
		ShareContent copy = new ShareContent();
		copy.title = title;
		copy.text = text;
		copy.url = url;
		copy.image = image;
		copy.type = type;
		copy.bitmap = bitmap;
		return copy;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * An image URL, or IMAGE_LOGO.
	 */
	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * setImage under the name the circle's share uses.
	 */
	public void setImageUrl(String image) {
		setImage(image);
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}

	public String getUrl() {
		return url;
	}

	public String getImage() {
		return image;
	}

	public int getType() {
		return type;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
