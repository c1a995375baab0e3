/*
 * Holds one entry of Constants.wapFeatureList, which LuaManager scans by service name; className
 * must name a LuaContent subclass with a public no-argument constructor.
 */
package com.elmerex.lib.luatojava.base;

/**
 * One service that Lua may call: its name, the plug-in class that serves it, and whether the
 * plug-in is made when the activity is created.
 */
public class LuaConfig {
	public String service;
	public String className;
	public boolean loadAtStart;

	public LuaConfig(String service, String className, boolean loadAtStart) {
		this.service = service;
		this.className = className;
		this.loadAtStart = loadAtStart;
	}
}
