/*
 * Shares text, or text with a local image file, to Sina Weibo through ShareSDK, looking the
 * platform up by the name string "SinaWeibo". Unlike the other managers, the constructor builds
 * and attaches the listener itself, before calling authorize(). The listener is therefore in place
 * from the start, and shareBySinaWeibo does no lazy setup. Each callback posts a
 * "SinaWeibo,<event>" string to ShareObserver.m_Handler for relay to Lua.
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

public class SinaWeiboManager {
	private Context mContext;
	private Platform sinaWeibo = null;
	private PlatformActionListener sinaWeiboListener = null;
	private static SinaWeiboManager instance = null;

	private static final int SHARE_TEXT = 1;
	private static final int SHARE_IMAGE = 2;

	private SinaWeiboManager(Context cxt) {
		mContext = cxt;

		// 在使用SDK各种功能前，请先调用此初始化方法，以保证各个平台正确的初始化。
		ShareSDK.initSDK(mContext);
		sinaWeibo = ShareSDK
				.getPlatform(VenusActivity.appContext, "SinaWeibo");
		// This logs the platform object returned by the lookup.
		Util.Trace("[sharesdk]sinaWeibo" + sinaWeibo);
		sinaWeiboListener = new PlatformActionListener() {
			@Override
			public void onCancel(Platform platform, int arg1) {
				Util.Trace("[shareSdk...sinaWeibo]...onCancel");
				ShareObserver.m_Handler
						.sendMessage(Message.obtain(ShareObserver.m_Handler,
								ShareObserver.getInstance().Imessage_id,
								"SinaWeibo,onCancel"));

			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> res) {
				Util.Trace("[shareSdk...sinaWeibo]...onComplete");
				// 分享成功的回调
				ShareObserver.m_Handler
						.sendMessage(Message.obtain(ShareObserver.m_Handler,
								ShareObserver.getInstance().Imessage_id,
								"SinaWeibo,onComplete"));
			}

			@Override
			public void onError(Platform platform, int errorCode, Throwable t) {
				// errorCode appears only in this trace; the message sent to Lua carries just
				// "SinaWeibo,onError".
				Util.Trace("[shareSdk...sinaWeibo]...onError...arg1=="
						+ errorCode);
				// 分享失败的回调
				t.printStackTrace();
				ShareObserver.m_Handler
						.sendMessage(Message.obtain(ShareObserver.m_Handler,
								ShareObserver.getInstance().Imessage_id,
								"SinaWeibo,onError"));
			}
		};
		sinaWeibo.setPlatformActionListener(sinaWeiboListener);// 授权回调监听
		sinaWeibo.authorize();
	}

	/**
	 * The Context from the first call is kept; later arguments are ignored.
	 */
	public static SinaWeiboManager getInstance(Context cxt) {
		if (instance == null) {
			instance = new SinaWeiboManager(cxt);
		}
		return instance;
	}

	public void shareBySinaWeibo(int shareType, String text, String imagePath) {
		Platform.ShareParams sp = new Platform.ShareParams();
		switch (shareType) {
		case SHARE_TEXT:
			sp.setShareType(SHARE_TEXT);
			sp.setText(text);
			break;
		case SHARE_IMAGE:
			sp.setShareType(SHARE_IMAGE);
			sp.setText(text);
			// imagePath must be an existing local file; a URL fails exists() and ends in the
			// toast. A null imagePath would throw here, since File requires a path.
			File file = new File(imagePath);
			if (file.exists()) {
				sp.setImagePath(imagePath);
			} else {
				Toast.makeText(mContext, "image isn't exists!",
						Toast.LENGTH_LONG).show();
				return;
			}
			break;
		// Types other than 1 or 2 show a toast and return before share, so no callback message is
		// sent.
		default:
			Toast.makeText(mContext, "this sharetype is not support!",
					Toast.LENGTH_LONG).show();
			return;
		}
		sinaWeibo.share(sp); // 执行分享
	}
}
