/*
 * Starts the launcher activity under Robolectric, prints the text of every TextView on its screen
 * and saves the drawn screen as a PNG. The window's decor view is both walked for the text and
 * drawn into a bitmap.
 */
package com.zenvalix.flagslearning;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (mvn -B test -Dtest=StartApp): the activity that the manifest's launcher intent
 * names. Prints the texts on its screen and writes target/start-screen.png. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		View screen = Screens.startLauncher().getWindow().getDecorView();
		printTexts(screen);
		// The bitmap has the decor view's laid-out size. The NATIVE graphics mode makes draw
		// produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the stream throws if the target
		// folder does not exist.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to target/start-screen.png");
	}

	/**
	 * Walks the views depth first and does not look inside a TextView; Buttons are printed as well
	 * because Button extends TextView.
	 */
	private static void printTexts(View view) {
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
