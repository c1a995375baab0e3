/*
 * Shares text, images or web pages to QQ through ShareSDK and reports each outcome back to
 * ShareObserver. getInstance builds one shared object on first use. Building it initialises the
 * SDK, looks up the QQ platform and calls authorize(); later calls return the same object and
 * ignore their Context. The first shareByqq call attaches a listener whose callbacks post a
 * message to ShareObserver.m_Handler, which forwards it to Lua. An unsupported type or a missing
 * local image ends with a toast and no share.
 */
package com.elmerex.video.share;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.elmerex.video.Util;
import com.elmerex.video.VenusActivity;

import java.io.File;
import java.util.HashMap;

public class QQManager {
	private Context mContext;
	private Platform qq = null;
	private PlatformActionListener qqListener = null;
	private static QQManager instance = null;

	/**
	 * Share type codes are passed unchanged to setShareType; shareByqq accepts only 1, 2 and 4 and
	 * rejects any other value.
	 */
	private static final int SHARE_TEXT = 1;
	private static final int SHARE_IMAGE = 2;
	private static final int SHARE_WEBPAGE = 4;

	private QQManager(Context cxt) {
		mContext = cxt;

		// 在使用SDK各种功能前，请先调用此初始化方法，以保证各个平台正确的初始化。
		ShareSDK.initSDK(mContext);
		// The platform is looked up with VenusActivity.appContext, not with the Context passed to
		// the constructor.
		qq = ShareSDK.getPlatform(VenusActivity.appContext, QQ.NAME);
		qq.authorize();
	}

	public static QQManager getInstance(Context cxt) {
		if (instance == null) {
			instance = new QQManager(cxt);
		}
		return instance;
	}

	/**
	 * Each callback posts what = Imessage_id (257) and a "qq,<event>" string such as "qq,onError".
	 * Reading Imessage_id through getInstance() also creates a ShareObserver if none exists yet.
	 */
	private void init() {
		qqListener = new PlatformActionListener() {
			@Override
			public void onCancel(Platform platform, int action) {
				Util.Trace("[shareSdk...qq]...onCancel");
				ShareObserver.m_Handler.sendMessage(Message.obtain(
						ShareObserver.m_Handler,
						ShareObserver.getInstance().Imessage_id, "qq,onCancel"));
			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> res) {
				Util.Trace("[shareSdk...qq]...onComplete");
				// 分享成功的回调
				ShareObserver.m_Handler.sendMessage(Message.obtain(
						ShareObserver.m_Handler,
						ShareObserver.getInstance().Imessage_id,
						"qq,onComplete"));
			}

			@Override
			public void onError(Platform platform, int errorCode, Throwable t) {
				Util.Trace("[shareSdk...qq]...onError");
				// 分享失败的回调
				t.printStackTrace();
				ShareObserver.m_Handler.sendMessage(Message.obtain(
						ShareObserver.m_Handler,
						ShareObserver.getInstance().Imessage_id,
						"qq,onError"));
			}
		};
		qq.setPlatformActionListener(qqListener); // 设置分享事件回调
	}

	public void shareByqq(int shareType, String text, String imagePath,
			String title, String titleurl) {
		// The listener is attached on the first share only; later calls reuse it.
		if (qqListener == null) {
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
			// Only these three spellings of the prefix count as a URL. A value beginning "https:"
			// is sent as an image URL because it starts with "http", while "hTTP..." is treated as
			// a file path. For types 2 and 4, imagePath must be non-null.
			if (imagePath.startsWith("http") || imagePath.startsWith("HTTP")
					|| imagePath.startsWith("Http")) {
				sp.setImageUrl(imagePath);
			} else {
				File file = new File(imagePath);
				if (file.exists()) {
					sp.setImagePath(imagePath);
				} else {
					// qq.share is never reached on this path, so no callback message goes to
					// ShareObserver.
					Toast.makeText(mContext, "image isn't exists!",
							Toast.LENGTH_LONG).show();
					return;
				}
			}
			break;
		case SHARE_WEBPAGE:
			sp.setShareType(SHARE_WEBPAGE);
			sp.setText(text);
			if (imagePath.startsWith("http") || imagePath.startsWith("HTTP")
					|| imagePath.startsWith("Http")) {
				sp.setImageUrl(imagePath);
			} else {
				File file = new File(imagePath);
				if (file.exists()) {
					sp.setImagePath(imagePath);
				} else {
					Toast.makeText(mContext, "image isn't exists!",
							Toast.LENGTH_LONG).show();
					return;
				}
			}
			// Only the web page type carries a title and a title link; text and image are handled
			// as in type 2.
			sp.setTitle(title);
			sp.setTitleUrl(titleurl);
			break;
		default:
			Toast.makeText(mContext, "this sharetype is not support!",
					Toast.LENGTH_LONG).show();
			return;
		}
		qq.share(sp); // 执行分享
	}
}
