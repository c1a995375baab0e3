/*
 * Receives share requests from Lua, routes each one to the matching platform manager, and relays
 * the results back to Lua. execute() matches the action name, reads positional arguments from the
 * JSONArray and calls the manager's share method. It returns at once, before any platform has
 * answered. Each manager's listener later posts a message to m_Handler, with what equal to
 * Imessage_id and a "platform,event" string. m_Handler passes it to LuaManager.nativeAsyncRet
 * under the callback id stored by the "setListen" action, so messages that arrive before setListen
 * are dropped.
 */
package com.elmerex.video.share;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.ShareSDK;

import com.elmerex.lib.luatojava.base.LuaContent;
import com.elmerex.lib.luatojava.base.LuaResult;
import com.elmerex.video.Util;
import com.elmerex.video.VenusActivity;
import com.elmerex.video.luatojava.LuaManager;

import org.json.JSONArray;
import org.json.JSONException;

public class ShareObserver extends LuaContent {

	/**
	 * This is the application context that every manager's getInstance receives from this class.
	 */
	public Context mContext = null;

	private static ShareObserver instance = null;
	/**
	 * Only the most recent setListen callback id is held. A second setListen replaces the first,
	 * so all platforms report to a single Lua listener.
	 */
	private static String Share_CallbackId = null;
	private static final String ACTION_shareByWeixin = "shareByWeixin";// 向微信平台分享信息
	private static final String ACTION_shareByWeixinFriends = "shareByWeixinFriends";// 向微信平台分享信息到好友圈
	private static final String ACTION_shareByQQ = "shareByQQ";// 向QQ平台分享信息
	private static final String ACTION_shareByQZone = "shareByQZone";// 向QZone平台分享信息
	private static final String ACTION_shareBySinaWeibo = "shareBySinaWeibo";// 向新浪微博平台分享信息
	private static final String ACTION_shareByShortMessage = "shareByShortMessage";// 向短信平台分享信息
	private static final String ACTION_shareByTencentWeibo = "shareByTencentWeibo";// 向腾讯微博平台分享信息
	private static final String ACTION_SetListen = "setListen";// 为分享接口设置监听
	/**
	 * Every manager's listener posts with this code, and handleMessage ignores any other what
	 * value.
	 */
	public static final int Imessage_id = 257;// 定义一个Handler的常量
	/**
	 * Built with the no-argument Handler constructor, so handleMessage runs on the looper of the
	 * thread where ShareObserver's class is first initialised.
	 */
	public static Handler m_Handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == Imessage_id) {
				if (null != Share_CallbackId) {
					// The status is always OK; success, cancel or failure is told only by the
					// text. For example, "qq,onError" reaches Lua as an OK result carrying that
					// string.
					LuaManager.getInstance().nativeAsyncRet(Share_CallbackId,
							new LuaResult(LuaResult.Status.OK, (String) msg.obj)
									.getJSONString());

				}
			}
		}
	};

	/**
	 * The public constructor also overwrites the static instance, so getInstance returns the last
	 * object built.
	 */
	public ShareObserver() {
		instance = this;
		mContext = VenusActivity.appContext;

		// 在使用SDK各种功能前，请先调用此初始化方法，以保证各个平台正确的初始化。
		ShareSDK.initSDK(mContext);
	}

	public static ShareObserver getInstance() {
		if (instance == null) {
			instance = new ShareObserver();
		}
		return instance;
	}

	@Override
	public boolean isSynch(String functionName) {
		Util.Trace("[shareSdk]isSynch...action==" + functionName);
		// Returns false for every function name.
		return false;
	}

	@Override
	public LuaResult execute(String action, JSONArray args, String callBackId) {
		// Status stays OK and the result stays empty for every handled action. An unknown action
		// name matches no branch, does nothing and also gets this result.
		LuaResult.Status status = LuaResult.Status.OK;
		String result = "";
		Util.Trace("[shareSdk]execute...action==" + action);
		try {
			if (action.equals(ACTION_SetListen)) {
				// setListen only stores the id; nothing is shared.
				Share_CallbackId = callBackId;
			} else if (action.equals(ACTION_shareByWeixin)) {
				shareByWeixin(args.getInt(0), args.getString(1),
						args.getString(2), args.getString(3), args.getString(4));
			} else if (action.equals(ACTION_shareByWeixinFriends)) {
				shareByWeixinFriends(args.getInt(0), args.getString(1),
						args.getString(2), args.getString(3), args.getString(4));
			} else if (action.equals(ACTION_shareBySinaWeibo)) {
				shareBySinaWeibo(args.getInt(0), args.getString(1),
						args.getString(2));
			} else if (action.equals(ACTION_shareByTencentWeibo)) {
				shareByTencentWeibo(args.getInt(0), args.getString(1),
						args.getString(2));
			} else if (action.equals(ACTION_shareByShortMessage)) {
				shareByShortMessage(args.getInt(0), args.getString(1),
						args.getString(2), args.getString(3), args.getString(4));
			} else if (action.equals(ACTION_shareByQQ)) {
				// The QQ order is type, text, imagePath, title, titleurl, which differs from the
				// Weixin order of type, title, text, imagePath, url.
				shareByQQ(args.getInt(0), args.getString(1), args.getString(2),
						args.getString(3), args.getString(4));
			} else if (action.equals(ACTION_shareByQZone)) {
				// QZone needs seven entries. A missing entry or a non-numeric type makes
				// getInt/getString throw JSONException before any share starts.
				shareByQZone(args.getInt(0), args.getString(1),
						args.getString(2), args.getString(3), args.getString(4),
						args.getString(5), args.getString(6));
			}
		} catch (JSONException e) {
			// Lua gets a JSON_EXCEPTION result with no text and no later callback message.
			return new LuaResult(LuaResult.Status.JSON_EXCEPTION);
		}
		return new LuaResult(status, result);
	}

	private void shareByShortMessage(int type, String tel, String title,
			String content, String path) {
		Util.Trace("[sharesdk]...shareByShortMessage...shareType==" + type
				+ "...address==" + tel + "...title==" + title + "...text=="
				+ content + "...imagePath==" + path);
		ShortMessageManager.getInstance(mContext).shareByShortMessage(type, tel,
				title, content, path);
	}

	private void shareByWeixin(int shareType, String title, String text,
			String imagePath, String webpage) {
		Util.Trace("[sharesdk]...shareByWeixin...shareType==" + shareType
				+ "...title==" + title + "...desc==" + text + "...imagePath=="
				+ imagePath + "...url==" + webpage);
		WeixinManager.getInstance(mContext).shareByWeixin(shareType, title,
				text, imagePath, webpage);
	}

	private void shareByWeixinFriends(int shareType, String title, String text,
			String imagePath, String webpage) {
		Util.Trace("[sharesdk]...shareByWeixinMoments...shareType==" + shareType
				+ "...title==" + title + "...desc==" + text + "...imagePath=="
				+ imagePath + "...url==" + webpage);
		WeixinManager.getInstance(mContext).shareByWeixinFriends(shareType,
				title, text, imagePath, webpage);
	}

	private void shareBySinaWeibo(int shareType, String text, String imagePath) {
		Util.Trace("[sharesdk]...shareBySinaWeibo...shareType==" + shareType
				+ "...text==" + text + "...imagePath==" + imagePath);
		SinaWeiboManager.getInstance(mContext).shareBySinaWeibo(shareType,
				text, imagePath);
	}

	private void shareByTencentWeibo(int shareType, String text,
			String imagePath) {
		Util.Trace("[sharesdk]...shareByTencentWeibo...shareType==" + shareType
				+ "...text==" + text + "...imagePath==" + imagePath);
		TencentWeiboManager.getInstance(mContext).shareBytencentWeibo(
				shareType, text, imagePath);
	}

	private void shareByQQ(int shareType, String text, String imagePath,
			String title, String titleurl) {
		Util.Trace("[sharesdk]...shareByQQ...shareType==" + shareType
				+ "...text==" + text + "...imagePath==" + imagePath);
		QQManager.getInstance(mContext).shareByqq(shareType, text, imagePath,
				title, titleurl);
	}

	private void shareByQZone(int shareType, String title, String titleurl,
			String text, String site, String siteurl, String imagePath) {
		Util.Trace("[sharesdk]...shareByQZone...shareType==" + shareType
				+ "...text==" + text + "...imagePath==" + imagePath);
		QZoneManager.getInstance(mContext).shareByqzone(shareType, title,
				titleurl, text, site, siteurl, imagePath);
	}
}
