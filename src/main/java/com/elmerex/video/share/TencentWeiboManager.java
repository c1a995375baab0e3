/*
 * Shares text or an image to Tencent Weibo through ShareSDK, looking the platform up by the name
 * string "TencentWeibo". The singleton built by getInstance initialises the SDK and calls
 * authorize() in its constructor. The listener is attached only on the first share, after
 * authorize() has already run. Callbacks post "TencentWeibo,<event>" strings to
 * ShareObserver.m_Handler. Images may be URLs or existing local files; anything else ends with a
 * toast.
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

public class TencentWeiboManager {
	private Context mContext;
	private Platform tencentWeibo = null;
	private PlatformActionListener tencentWeiboListener = null;
	private static TencentWeiboManager instance = null;

	private static final int SHARE_TEXT = 1;
	private static final int SHARE_IMAGE = 2;

	private TencentWeiboManager(Context cxt) {
		mContext = cxt;

		// 在使用SDK各种功能前，请先调用此初始化方法，以保证各个平台正确的初始化。
		ShareSDK.initSDK(mContext);
		tencentWeibo = ShareSDK.getPlatform(VenusActivity.appContext,
				"TencentWeibo");
		tencentWeibo.authorize();
	}

	/**
	 * The Context from the first call is kept; later arguments are ignored.
	 */
	public static TencentWeiboManager getInstance(Context cxt) {
		if (instance == null) {
			instance = new TencentWeiboManager(cxt);
		}
		return instance;
	}

	/**
	 * Each callback posts Imessage_id with its event string for ShareObserver to relay to Lua.
	 */
	private void init() {
		tencentWeiboListener = new PlatformActionListener() {
			@Override
			public void onCancel(Platform platform, int action) {
				Util.Trace("[shareSdk...TencentWeibo]...onCancel");
				ShareObserver.m_Handler.sendMessage(Message.obtain(
						ShareObserver.m_Handler,
						ShareObserver.getInstance().Imessage_id,
						"TencentWeibo,onCancel"));
			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> res) {
				Util.Trace("[shareSdk...TencentWeibo]...onComplete");
				// 分享成功的回调
				ShareObserver.m_Handler.sendMessage(Message.obtain(
						ShareObserver.m_Handler,
						ShareObserver.getInstance().Imessage_id,
						"TencentWeibo,onComplete"));
			}

			@Override
			public void onError(Platform platform, int errorCode, Throwable t) {
				Util.Trace("[shareSdk...TencentWeibo]...onError");
				// 分享失败的回调
				t.printStackTrace();
				ShareObserver.m_Handler.sendMessage(Message.obtain(
						ShareObserver.m_Handler,
						ShareObserver.getInstance().Imessage_id,
						"TencentWeibo,onError"));
			}
		};
		tencentWeibo.setPlatformActionListener(tencentWeiboListener); // 设置分享事件回调
	}

	public void shareBytencentWeibo(int shareType, String text, String imagePath) {
		// The listener is created once, on the first share, and reused afterwards.
		if (tencentWeiboListener == null) {
			init();
		}
		Platform.ShareParams sp = new Platform.ShareParams();
		switch (shareType) {
		case SHARE_TEXT:
			sp.setShareType(SHARE_TEXT);
			sp.setText(text);
			break;
		case SHARE_IMAGE:
			sp.setShareType(SHARE_IMAGE);
			sp.setText(text);
			// The prefix rule is the same as QQ's: "http", "HTTP" or "Http" selects setImageUrl,
			// and any other value is checked as a local file path.
			if (imagePath.startsWith("http") || imagePath.startsWith("HTTP")
					|| imagePath.startsWith("Http")) {
				sp.setImageUrl(imagePath);
			} else {
				File file = new File(imagePath);
				if (file.exists()) {
					sp.setImagePath(imagePath);
				} else {
					// share is skipped, so the Lua listener receives nothing for this request.
					Toast.makeText(mContext, "image isn't exists!",
							Toast.LENGTH_LONG).show();
					return;
				}
			}
			break;
		// Any type other than 1 or 2 shows a toast and returns.
		default:
			Toast.makeText(mContext, "this sharetype is not support!",
					Toast.LENGTH_LONG).show();
			return;
		}
		tencentWeibo.share(sp); // 执行分享
	}
}
