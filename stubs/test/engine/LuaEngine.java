package engine;

import android.util.Log;

import com.elmerex.video.VenusActivity;
import com.elmerex.video.luatojava.LuaManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native Lua engine, which can't be had here: Robolectric shadows that receive
 * what the app sends to the engine (LuaManager.nativeAsyncRet, VenusActivity.nativesendeventstring),
 * log it and keep it in order in received.
 */
public class LuaEngine {
	public static final List<String> received = new ArrayList<String>();

	private static void receive(String call) {
		Log.i("LuaEngine", call);
		received.add(call);
	}

	@Implements(LuaManager.class)
	public static class ShadowLuaManager {
		@Implementation
		public void nativeAsyncRet(String callbackId, String json) {
			receive("nativeAsyncRet " + callbackId + " " + json);
		}
	}

	@Implements(VenusActivity.class)
	public static class ShadowVenusActivity extends ShadowActivity {
		@Implementation
		public void nativesendeventstring(int type, String value) {
			receive("nativesendeventstring " + type + " " + value);
		}
	}
}
