/*
 * Keeps the search key from reaching a dialog by consuming it in a key listener that replaces any
 * earlier one, while other keys get normal handling.
 */
package org.cocos2dx.javascript;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class DialogUtils {

	public static final void disableSearchKey(Dialog dialog) {
		if (dialog == null) {
			return;
		}
		
		DialogInterface.OnKeyListener listener = new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_SEARCH) {
					return true;
				}
				return false;
			}
		};
		
		dialog.setOnKeyListener(listener);
	}
}
