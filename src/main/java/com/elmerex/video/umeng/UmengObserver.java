/*
 * Receives analytics commands from the Lua bridge by action name and forwards each one to
 * MobclickAgent, using args[0] as the page or event name. Callers get one shared instance through
 * getInstance. The context passed to the event calls is taken from VenusActivity.appActivity when
 * that instance is first built. Any exception raised while reading args is caught and turned into
 * a JSON_EXCEPTION result.
 */
package com.elmerex.video.umeng;

import android.content.Context;

import com.elmerex.lib.luatojava.base.LuaContent;
import com.elmerex.lib.luatojava.base.LuaResult;
import com.elmerex.video.Util;
import com.elmerex.video.VenusActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONArray;

public class UmengObserver extends LuaContent {
	
	private static UmengObserver instance = null;
	private static final String ACTION_OnPageStart					= "onPageStart";//参数:页面名称
	private static final String ACTION_OnPageEnd					= "onPageEnd";//参数:页面名称
	private static final String ACTION_OnEvent						= "onEvent";//参数:事件名称
	private static final String ACTION_OnEventBegin					= "onEventBegin";//参数:事件名称
	private static final String ACTION_OnEventEnd					= "onEventEnd";//参数:事件名称
	private static final String ACTION_OnEventProperty				= "onEventProperty";//参数:事件名称, key1;val1;key2;val2;...
	
	public Context m_context = null;
	 /**
	   *  构造函数
	   */
	public UmengObserver() {
		// Read only once, because getInstance keeps the first instance; a later change to
		// VenusActivity.appActivity is not seen here.
		m_context = VenusActivity.appActivity;
		
	}
	public static UmengObserver getInstance() {
		if (instance == null) {
			instance = new UmengObserver();
		}
		return instance;
	}
	/**
	 * Every action is reported as asynchronous.
	 */
	public boolean isSynch(String action) {
		return false;
	}
	@Override
	public LuaResult execute(String action, JSONArray args, String callbackId) {
		// Stays null for the five single-name actions, so only onEventProperty and unrecognised
		// actions return an OK result with empty text.
		LuaResult result = null;
		LuaResult.Status status = LuaResult.Status.OK;
		String resultText = "";
		
		Util.Trace("action =" + action);
		try {

			if ( action.equals(ACTION_OnPageStart)) {
				// 要跟踪的页面名称
				 Util.Trace("action===ACTION_OnPageStart");
				 MobclickAgent.onPageStart( args.getString(0) );
			}
			
			else if ( action.equals(ACTION_OnPageEnd)) {
				// 要跟踪的页面名称
				 Util.Trace("action===ACTION_OnPageEnd");
				 MobclickAgent.onPageEnd( args.getString(0) );
			}
			else if ( action.equals(ACTION_OnEvent)) {
				 Util.Trace("action===ACTION_OnEvent");
				 MobclickAgent.onEvent(m_context, args.getString(0) );
			}
			else if ( action.equals(ACTION_OnEventBegin)) {
				 Util.Trace("action===ACTION_OnEventBegin");
				 MobclickAgent.onEventBegin(m_context, args.getString(0) );
			}
			else if ( action.equals(ACTION_OnEventEnd)) {
				 Util.Trace("action===ACTION_OnEventEnd");
				 MobclickAgent.onEventEnd(m_context, args.getString(0) );
			}
			else if ( action.equals(ACTION_OnEventProperty)) {
				 Util.Trace("action===ACTION_OnEventProperty");
				 HashMap<String,String> map = new HashMap<String,String>();
				 // A missing second argument throws, which ends in the JSON_EXCEPTION result; an
				 // empty string splits to one empty token and yields an empty map.
				 String str = args.getString(1);
				 // 属性串按 ";" 分隔，依次为键、值
				 String[] strs = str.split(";");
				 int len = strs.length;
				 // Pairs are taken two at a time and a trailing odd token is dropped: "a;1;b;2;c"
				 // gives len 5, so i runs 0 and 2, mapping a to 1 and b to 2; a repeated key keeps
				 // its last value.
				 for(int i=0;i<len-1;i+=2)
				 {
					 map.put(strs[i], strs[i+1]);
				 }
				 MobclickAgent.onEvent(m_context, args.getString(0), map );
				 result = new LuaResult(status, resultText);
			}
			
			else{
				result = new LuaResult(status, resultText);
			}
				
					
		} catch (Exception e) {
			result = new LuaResult(LuaResult.Status.JSON_EXCEPTION);
		}
		return result;
	}


}
