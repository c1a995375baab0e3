/*
 * Carries a status and a message and turns them into the single JSON string that both exec's
 * return value and nativeAsyncRet carry back to Lua.
 */
package com.elmerex.lib.luatojava.base;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * A plug-in's answer to Lua: a status and a message, sent as a JSON object.
 */
public class LuaResult {
	public enum Status {
		OK, CLASS_NOT_FOUND_EXCEPTION, INVALID_ACTION, JSON_EXCEPTION, ERROR
	}

	private Status status;
	private String message;

	public LuaResult(Status status) {
		this(status, "");
	}

	public LuaResult(Status status, String message) {
		this.status = status;
		this.message = message;
	}

	/**
	 * The object has the keys status, holding the constant's name, and message; for example OK
	 * with "15.0" gives status "OK" and message "15.0", and the one-argument constructor gives
	 * message "".
	 */
	public String getJSONString() {
		HashMap<String, String> json = new HashMap<String, String>();
		json.put("status", status.name());
		json.put("message", message);
		return new JSONObject(json).toString();
	}
}
