/*
 * Shows an animated start screen: the layout fades in, the image slides in, and a background
 * thread waits before it opens DestinationListActivity and closes the splash. onDestroy interrupts
 * that thread, so leaving early ends the wait.
 */
package de.vp.campingapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class Splash extends Activity {

	Thread splashThread;

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		// Sets a 32-bit RGBA pixel format for the window once it is attached.
		window.setFormat(PixelFormat.RGBA_8888);
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.splash);
		StartAnimations();
	}

	/** Splashscreen Animation */

	private void StartAnimations() {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
		Animation translateAnim = AnimationUtils.loadAnimation(this,
				R.anim.translate);
		// Each view has its old animation cleared and the new one reset first, so both animations
		// start from their beginning.
		anim.reset();
		LinearLayout l = (LinearLayout) findViewById(R.id.lin_lay);
		l.clearAnimation();
		l.startAnimation(anim);
		translateAnim.reset();
		ImageView iv = (ImageView) findViewById(R.id.splash);
		iv.clearAnimation();
		iv.startAnimation(translateAnim);

		splashThread = new Thread() {
			@Override
			public void run() {
				try {
					// waited goes up by 100 per 50 ms sleep, so the loop makes 35 passes before it
					// reaches 3500, about 1.75 s of actual sleeping.
					int waited = 0;
					// Splash screen pause time
					while (waited < 3500) {
						sleep(50);
						waited += 100;
					}
					Intent intent = new Intent(Splash.this,
							DestinationListActivity.class);
					// NO_ANIMATION suppresses the window transition into the list screen.
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
					// Finishing removes the splash from the back stack, so pressing Back on the
					// list does not return to it.
					finish();
				} catch (InterruptedException e) {
					// do nothing
				} finally {
					// Runs on the interrupted path as well, so the splash always closes once the
					// thread ends.
					finish();
				}
			}
		};
		splashThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the splash (Back) stops the pause, so the list screen does not open.
		splashThread.interrupt();
	}

}
