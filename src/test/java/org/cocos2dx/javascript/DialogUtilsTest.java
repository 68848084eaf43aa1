/*
 * Checks that a dialog passed through DialogUtils.disableSearchKey consumes the search key and
 * passes other keys on, using a dialog built on a set-up activity.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

	@Test
	public void searchKeyIsConsumedAndOtherKeysPassOn() {
		Dialog dialog = new Dialog(Robolectric.buildActivity(Activity.class).setup().get());
		DialogUtils.disableSearchKey(dialog);
		dialog.show();
		// Idling lets the show complete so that key events reach the dialog's window.
		shadowOf(Looper.getMainLooper()).idle();

		// True means the search event was consumed, while false for KEYCODE_A means nothing
		// handled it.
		assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
		assertFalse(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
	}
}
