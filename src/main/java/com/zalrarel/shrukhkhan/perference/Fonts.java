package com.zalrarel.shrukhkhan.perference;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/** Typefaces from the app's assets, by style number. */
public class Fonts {
	public static void setTVTextFont(TextView textView, Context context, int style) {
		if (style == 2)
			textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans-Bold.ttf"));
	}
}
