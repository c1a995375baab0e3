package cn.sharesdk.framework;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

/**
 * Stand-in for a ShareSDK platform (a social platform and its sign-in, which can't be had here):
 * authorize() signs nobody in; share() answers onComplete when the params carry text or an image,
 * else onError.
 */
public class Platform {
	public static final int ACTION_SHARE = 9;
	private static final String TAG = "ShareSDK";
	private String mName;
	private PlatformActionListener mListener = null;

	Platform(String name) {
		mName = name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		mListener = listener;
	}

	/**
	 * This calls no listener method, so onComplete, onError and onCancel never come from a sign-in
	 * here; ShareSDK reports the result of authorize through the platform's listener.
	 */
	public void authorize() {
		Log.d(TAG, mName + " authorize: nobody is signed in");
	}

	public void share(ShareParams sp) {
		Log.d(TAG, mName + " share " + sp.params);
		if (mListener == null) {
			return;
		}
		if (!TextUtils.isEmpty(sp.params.get("text")) || !TextUtils.isEmpty(sp.params.get("imagePath"))
				|| !TextUtils.isEmpty(sp.params.get("imageUrl"))) {
			mListener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		} else {
			mListener.onError(this, ACTION_SHARE, new Throwable(mName + ": nothing to share"));
		}
	}

	public static class ShareParams {
		private HashMap<String, String> params = new HashMap<String, String>();

		public void setShareType(int shareType) {
			params.put("shareType", String.valueOf(shareType));
		}

		public void setText(String text) {
			params.put("text", text);
		}

		public void setTitle(String title) {
			params.put("title", title);
		}

		public void setTitleUrl(String titleUrl) {
			params.put("titleUrl", titleUrl);
		}

		public void setImagePath(String imagePath) {
			params.put("imagePath", imagePath);
		}

		public void setImageUrl(String imageUrl) {
			params.put("imageUrl", imageUrl);
		}

		public void setUrl(String url) {
			params.put("url", url);
		}

		public void setSite(String site) {
			params.put("site", site);
		}

		public void setSiteUrl(String siteUrl) {
			params.put("siteUrl", siteUrl);
		}

		public void setAddress(String address) {
			params.put("address", address);
		}
	}
}
