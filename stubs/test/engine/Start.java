package engine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.elmerex.video.VenusActivity;
import com.elmerex.video.luatojava.LuaManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: launches VenusActivity, prints its screen's views, then plays the engine's part with
 * the calls file named by -Dcalls (stubs/test/calls.txt when none): each line,
 * "service action callbackId argsJSON", goes through LuaManager.exec, and the answer and all that
 * reached the engine are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		VenusActivity activity = Robolectric.buildActivity(VenusActivity.class).setup().get();
		printViews(activity.getWindow().getDecorView(), "");
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "stubs/test/calls.txt")))) {
			String[] call = line.split(" ", 4);
			if (call.length < 4 || line.startsWith("#")) {
				continue;
			}
			LuaEngine.received.clear();
			String answer = LuaManager.getInstance().exec(call[0], call[1], call[2], call[3]);
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("exec " + line + "\n  answer: " + answer);
			for (String received : LuaEngine.received) {
				System.out.println("  engine: " + received);
			}
		}
	}

	private static void printViews(View view, String indent) {
		System.out.println(indent + view.getClass().getName());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printViews(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
