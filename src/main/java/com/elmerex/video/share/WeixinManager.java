/*
 * The constructor initialises ShareSDK once and authorises both platforms. It then attaches a
 * listener to each one, tagged with the platform name. Both public share methods build one
 * ShareParams in share: text-only shares use the title and text, while image and web page shares
 * also need an image, either by URL or as an existing local file. Any failure found before sending
 * shows a toast and stops there, so no listener event follows. platform.share starts the share,
 * and its result comes back only through the listener.
 */
package com.elmerex.video.share;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.elmerex.video.Util;
import com.elmerex.video.VenusActivity;

import java.io.File;
import java.util.HashMap;

/**
 * Singleton wrapper around the ShareSDK platforms "Wechat" (friends) and "WechatMoments". Share
 * events reach ShareObserver's handler as "Wechat,<event>" and "WechatMoments,<event>" strings.
 */
public class WeixinManager {
	/**
	 * Used only for toasts; the platforms are got with VenusActivity.appContext, so the activity
	 * must be created before the first getInstance.
	 */
	private Context mContext;
	private Platform wechat = null;
	private Platform wechatMoments = null;
	private static WeixinManager instance = null;

	/**
	 * These values go straight to setShareType. Any other value, such as 3, goes to the default
	 * branch.
	 */
	private static final int SHARE_TEXT = 1;
	private static final int SHARE_IMAGE = 2;
	private static final int SHARE_WEBPAGE = 4;

	private WeixinManager(Context cxt) {
		mContext = cxt;

		// 在使用SDK各种功能前，请先调用此初始化方法，以保证各个平台正确的初始化。
		ShareSDK.initSDK(mContext);
		wechat = ShareSDK.getPlatform(VenusActivity.appContext, "Wechat");
		wechat.authorize();
		wechatMoments = ShareSDK.getPlatform(VenusActivity.appContext, "WechatMoments");
		wechatMoments.authorize();
		// The name passed here becomes the first part of every event string from that platform.
		wechat.setPlatformActionListener(listener("Wechat")); // 设置分享事件回调
		wechatMoments.setPlatformActionListener(listener("WechatMoments"));
	}

	/**
	 * Only the first caller's context is kept; later cxt arguments are ignored.
	 */
	public static WeixinManager getInstance(Context cxt) {
		if (instance == null) {
			instance = new WeixinManager(cxt);
		}
		return instance;
	}

	/**
	 * Each callback logs the event and posts a Message whose what is ShareObserver.Imessage_id and
	 * whose obj is the name and the event joined by a comma, such as "WechatMoments,onComplete".
	 * ShareObserver's handler then receives it on its own thread.
	 */
	private PlatformActionListener listener(final String name) {
		return new PlatformActionListener() {
			@Override
			public void onCancel(Platform platform, int action) {
				Util.Trace("[shareSdk..." + name + "]...onCancel");
				ShareObserver.m_Handler.sendMessage(Message.obtain(
						ShareObserver.m_Handler,
						ShareObserver.Imessage_id, name + ",onCancel"));
			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> res) {
				Util.Trace("[shareSdk..." + name + "]...onComplete");
				// 分享成功的回调
				ShareObserver.m_Handler.sendMessage(Message.obtain(
						ShareObserver.m_Handler,
						ShareObserver.Imessage_id, name + ",onComplete"));
			}

			@Override
			public void onError(Platform platform, int errorCode, Throwable t) {
				Util.Trace("[shareSdk..." + name + "]...onError");
				// 分享失败的回调
				t.printStackTrace();
				ShareObserver.m_Handler.sendMessage(Message.obtain(
						ShareObserver.m_Handler,
						ShareObserver.Imessage_id, name + ",onError"));
			}
		};
	}

	public void shareByWeixin(int shareType, String title, String text,
			String imagePath, String webpage) {
		// Shares go to the "Wechat" platform, and its events come back tagged "Wechat".
		share(wechat, shareType, title, text, imagePath, webpage);
	}

	public void shareByWeixinFriends(int shareType, String title, String text,
			String imagePath, String webpage) {
		// Shares go to the "WechatMoments" platform, and its events come back tagged
		// "WechatMoments".
		share(wechatMoments, shareType, title, text, imagePath, webpage);
	}

	private void share(Platform platform, int shareType, String title, String text,
			String imagePath, String webpage) {
		Platform.ShareParams sp = new Platform.ShareParams();
		switch (shareType) {
		case SHARE_TEXT:
			// A text share ignores imagePath and webpage.
			sp.setShareType(SHARE_TEXT);
			sp.setTitle(title);
			sp.setText(text);
			break;
		case SHARE_IMAGE:
		case SHARE_WEBPAGE:
			sp.setShareType(shareType);
			sp.setTitle(title);
			sp.setText(text);
			if (imagePath.startsWith("http") || imagePath.startsWith("HTTP")
					|| imagePath.startsWith("Http")) {
				sp.setImageUrl(imagePath);
			} else {
				File file = new File(imagePath);
				// A local path must exist on disk now; otherwise a toast is shown and nothing is
				// shared.
				if (file.exists()) {
					sp.setImagePath(imagePath);
				} else {
					Toast.makeText(mContext, "image isn't exists!",
							Toast.LENGTH_LONG).show();
					return;
				}
			}
			// The page's url is set only for web page shares.
			if (shareType == SHARE_WEBPAGE) {
				sp.setUrl(webpage);
			}
			break;
		default:
			// Unsupported types show a toast and return before share is called.
			Toast.makeText(mContext, "this sharetype is not support!",
					Toast.LENGTH_LONG).show();
			return;
		}
		// The call starts the share and returns; the outcome arrives later through the listener.
		platform.share(sp); // 执行分享
	}
}
