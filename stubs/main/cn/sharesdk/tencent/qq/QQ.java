package cn.sharesdk.tencent.qq;

/**
 * Part of the ShareSDK stand-in: the platform's name.
 */
public class QQ {
	public static final String NAME = "QQ";
}
