package cn.sharesdk.system.text;

/**
 * Part of the ShareSDK stand-in: the platform's name.
 */
public class ShortMessage {
	public static final String NAME = "ShortMessage";
}
