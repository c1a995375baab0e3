/*
 * Receives web browser commands from the Lua bridge by action name. Only the open-URL action does
 * work: it launches WebBrowserActivity from VenusActivity.appActivity, with args[0] as the "url"
 * extra. The other recognised actions only trace their name.
 */
package com.elmerex.video.webbrowser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elmerex.lib.luatojava.base.LuaContent;
import com.elmerex.lib.luatojava.base.LuaResult;
import com.elmerex.video.Util;
import com.elmerex.video.VenusActivity;

import org.json.JSONArray;

public class WebBrowserObserver extends LuaContent {
	
	private static WebBrowserObserver instance = null;
	private static final String ACTION_WebBrowserCreate				= "webBrowserCreate";
	/**
	 * Callers must send this exact spelling, with a lowercase "o", since actions are compared with
	 * equals.
	 */
	private static final String ACTION_WebBrowserOpenUrl			= "webBrowseropenUrl";//打开网页，参数:url地址
	private static final String ACTION_ShowWebBrowser				= "webshowWebBrowser";
	private static final String ACTION_WebremoveCookie				= "webremoveCookie";
	private static final String ACTION_OnEventEnd					= "onEventEnd";
	private static final String ACTION_OnEventProperty				= "onEventProperty";
	

	public Context m_context = null;
	
	/**
	 * Holds the intent from the most recent open-URL request.
	 */
	public static Intent webintent = null;

	public boolean isSynch(String action) {
		return false;
	}
	 /**
	   *  构造函数
	   */
	public WebBrowserObserver() {
		// Captured once when the shared instance is built; it is null if no WebBrowserActivity had
		// been constructed with an Activity before then.
		m_context = WebBrowserActivity.webappActivity;
		
	}
	public static WebBrowserObserver getInstance() {
		if (instance == null) {
			instance = new WebBrowserObserver();
		}
		return instance;
	}
	@Override
	public LuaResult execute(String action, JSONArray args, String callbackId) {
		// Stays null for every recognised action; only an unrecognised action returns an OK result
		// with empty text.
		LuaResult result = null;
		LuaResult.Status status = LuaResult.Status.OK;
		String resultText = "";
		
		Util.Trace("$$$action =" + action);
		try {

			if ( action.equals(ACTION_WebBrowserCreate)) {
				 Util.Trace("action===ACTION_WebBrowserCreate");
				
			}
			
			else if ( action.equals(ACTION_WebBrowserOpenUrl)) {
				 Util.Trace("$$$action===ACTION_WebBrowserOpenUrl");
				 webintent = new Intent(VenusActivity.appActivity,WebBrowserActivity.class); 
				 Bundle bundle = new Bundle();  
				 bundle.putString("url",args.getString(0));
				 webintent.putExtras(bundle); 
			     // Request code 0 is used for the launch; a missing args[0] throws before this
			     // point and yields the JSON_EXCEPTION result.
			     VenusActivity.appActivity.startActivityForResult( webintent,0); 
				 
			}
			else if ( action.equals(ACTION_ShowWebBrowser)) {
				 Util.Trace("action===ACTION_ShowWebBrowser");
			}
			else if ( action.equals(ACTION_WebremoveCookie)) {
				 Util.Trace("action===ACTION_WebremoveCookie");
				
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
