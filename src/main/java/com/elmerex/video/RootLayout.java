/*
 * A plain FrameLayout, so the plug-ins' views stack over one another in the order they are added.
 */
package com.elmerex.video;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The activity's root layout: it holds the plug-ins' views.
 */
public class RootLayout extends FrameLayout {
	public RootLayout(Context context) {
		super(context);
	}
}
