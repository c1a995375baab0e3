/*
 * Sends text, or text with a local image, by short message through ShareSDK's ShortMessage
 * platform and reports the outcome to ShareObserver. The singleton built by getInstance
 * initialises the SDK and fetches the platform but, unlike the QQ and Weibo managers, does not
 * call authorize(). The first shareByShortMessage call attaches a listener that posts
 * "shortMessage,<event>" strings to ShareObserver.m_Handler. An unsupported type or a missing
 * image ends with a toast.
 */
package com.elmerex.video.share;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;

import com.elmerex.video.Util;
import com.elmerex.video.VenusActivity;

import java.io.File;
import java.util.HashMap;

public class ShortMessageManager {
	private Context mContext;
	private Platform shortMessage = null;
	private PlatformActionListener shortMessageListener = null;
	private static ShortMessageManager instance = null;

	private static final int SHARE_TEXT = 1;
	private static final int SHARE_IMAGE = 2;
	private static final int SHARE_WEBPAGE = 4;

	private ShortMessageManager(Context cxt) {
		mContext = cxt;

		// 在使用SDK各种功能前，请先调用此初始化方法，以保证各个平台正确的初始化。
		ShareSDK.initSDK(mContext);
		shortMessage = ShareSDK.getPlatform(VenusActivity.appContext,
				ShortMessage.NAME);
	}

	/**
	 * The Context from the first call is kept for toasts; later arguments are ignored.
	 */
	public static ShortMessageManager getInstance(Context cxt) {
		if (instance == null) {
			instance = new ShortMessageManager(cxt);
		}
		return instance;
	}

	/**
	 * Each callback posts Imessage_id with its event string, which ShareObserver relays to the Lua
	 * callback id if setListen has stored one.
	 */
	private void init() {
		shortMessageListener = new PlatformActionListener() {
			@Override
			public void onCancel(Platform platform, int action) {
				Util.Trace("[shareSdk...shortMessage]...onCancel");
				ShareObserver.m_Handler.sendMessage(Message.obtain(
						ShareObserver.m_Handler,
						ShareObserver.getInstance().Imessage_id,
						"shortMessage,onCancel"));
			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> res) {
				Util.Trace("[shareSdk...shortMessage]...onComplete");
				// 分享成功的回调
				ShareObserver.m_Handler.sendMessage(Message.obtain(
						ShareObserver.m_Handler,
						ShareObserver.getInstance().Imessage_id,
						"shortMessage,onComplete"));
			}

			@Override
			public void onError(Platform platform, int errorCode, Throwable t) {
				Util.Trace("[shareSdk...shortMessage]...onError");
				// 分享失败的回调
				t.printStackTrace();
				ShareObserver.m_Handler.sendMessage(Message.obtain(
						ShareObserver.m_Handler,
						ShareObserver.getInstance().Imessage_id,
						"shortMessage,onError"));
			}
		};
		shortMessage.setPlatformActionListener(shortMessageListener); // 设置分享事件回调
	}

	/**
	 * address receives the value ShareObserver reads as "tel", the recipient of the message.
	 */
	public void shareByShortMessage(int shareType, String address,
			String title, String text, String imagePath) {
		if (shortMessageListener == null) {
			init();
		}
		Platform.ShareParams sp = new Platform.ShareParams();
		switch (shareType) {
		// The text type sets only address and text; title and imagePath are ignored.
		case SHARE_TEXT: {
			sp.setShareType(SHARE_TEXT);
			sp.setAddress(address);
			sp.setText(text);
			break;
		}
		// The image case sets address, title and text. imagePath must name an existing local file,
		// since there is no URL branch; a URL string fails exists() and ends in the toast below.
		case SHARE_IMAGE: {
			sp.setAddress(address);
			sp.setTitle(title);
			sp.setText(text);
			File file = new File(imagePath);
			if (file.exists()) {
				sp.setImagePath(imagePath);
			} else {
				Toast.makeText(mContext, "image isn't exists!",
						Toast.LENGTH_LONG).show();
				return;
			}
			break;
		}
		// Any other type shows a toast and returns, so share is not called and no callback message
		// is posted.
		default:
			Toast.makeText(mContext, "this sharetype is not support!",
					Toast.LENGTH_LONG).show();
			return;
		}
		shortMessage.share(sp); // 执行分享
	}
}
