package com.elmerex.lib.luatojava.base;

/**
 * The way back to Lua that LuaManager hands to each plug-in.
 */
public interface OnLuaReturn {
}
