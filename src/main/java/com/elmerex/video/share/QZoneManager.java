/*
 * Shares text or an image post to QZone through ShareSDK. It works like the QQ manager: a lazily
 * built singleton initialises the SDK, fetches the QZone platform and calls authorize(). A
 * listener attached on the first share posts "qzone,<event>" strings to ShareObserver.m_Handler.
 * Unlike QQ, both supported types carry a title, a title link, a site and a site link, and no
 * local file check is made.
 */
package com.elmerex.video.share;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

import com.elmerex.video.Util;
import com.elmerex.video.VenusActivity;

import java.util.HashMap;

public class QZoneManager {
	private Context mContext;
	private Platform qzone = null;
	private PlatformActionListener qzoneListener = null;
	private static QZoneManager instance = null;

	private static final int SHARE_TEXT = 1;
	private static final int SHARE_IMAGE = 2;

	private QZoneManager(Context cxt) {
		mContext = cxt;

		// 在使用SDK各种功能前，请先调用此初始化方法，以保证各个平台正确的初始化。
		ShareSDK.initSDK(mContext);
		qzone = ShareSDK.getPlatform(VenusActivity.appContext, QZone.NAME);
		qzone.authorize();
	}

	/**
	 * The Context from the first call is kept; later arguments are ignored.
	 */
	public static QZoneManager getInstance(Context cxt) {
		if (instance == null) {
			instance = new QZoneManager(cxt);
		}
		return instance;
	}

	/**
	 * Each callback posts Imessage_id with "qzone,onCancel", "qzone,onComplete" or "qzone,onError"
	 * for ShareObserver to relay to Lua.
	 */
	private void init() {
		qzoneListener = new PlatformActionListener() {
			@Override
			public void onCancel(Platform platform, int action) {
				Util.Trace("[shareSdk...qzone]...onCancel");
				ShareObserver.m_Handler.sendMessage(Message.obtain(
						ShareObserver.m_Handler,
						ShareObserver.getInstance().Imessage_id, "qzone,onCancel"));
			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> res) {
				Util.Trace("[shareSdk...qzone]...onComplete");
				// 分享成功的回调
				ShareObserver.m_Handler.sendMessage(Message.obtain(
						ShareObserver.m_Handler,
						ShareObserver.getInstance().Imessage_id,
						"qzone,onComplete"));
			}

			@Override
			public void onError(Platform platform, int errorCode, Throwable t) {
				Util.Trace("[shareSdk...qzone]...onError");
				// 分享失败的回调
				t.printStackTrace();
				ShareObserver.m_Handler.sendMessage(Message.obtain(
						ShareObserver.m_Handler,
						ShareObserver.getInstance().Imessage_id,
						"qzone,onError"));
			}
		};
		qzone.setPlatformActionListener(qzoneListener); // 设置分享事件回调
	}

	/**
	 * The parameter order matches the seven-element array ShareObserver reads: type, title,
	 * titleurl, text, site, siteurl, imagePath.
	 */
	public void shareByqzone(int shareType, String title, String titleurl,
			String text, String site, String siteurl, String imagePath) {
		if (qzoneListener == null) {
			init();
		}
		Platform.ShareParams sp = new Platform.ShareParams();
		switch (shareType) {
		case SHARE_TEXT: {
			sp.setShareType(SHARE_TEXT);
			sp.setText(text);
			sp.setTitle(title);
			sp.setTitleUrl(titleurl);
			sp.setSite(site);
			sp.setSiteUrl(siteurl);
			break;
		}
		case SHARE_IMAGE: {
			sp.setShareType(SHARE_IMAGE);
			sp.setText(text);
			sp.setTitle(title);
			sp.setTitleUrl(titleurl);
			sp.setSite(site);
			sp.setSiteUrl(siteurl);
			// imagePath goes straight to setImageUrl, with no prefix test and no file existence
			// check.
			sp.setImageUrl(imagePath);
			break;
		}
		// Any type other than 1 or 2 shows a toast and returns before share, so no callback
		// message is posted.
		default:
			Toast.makeText(mContext, "this sharetype is not support!",
					Toast.LENGTH_LONG).show();
			return;
		}
		qzone.share(sp); // 执行分享
	}
}
