/*
 * Attaches shared behaviour to an EditText: a watcher that moves the cursor to the end after every
 * edit, and a focus listener that shows the cursor only while the field is focused.
 */
package com.torvaren.homeapp.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * The behaviour the app's text fields share.
 */
public class EditTextUtil {

	/** Keeps the cursor at the end of the text after each change. */
	public static void addTextChangedListener(final EditText editText, Context context) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Inserting a letter into "abcd" after "ab" leaves the cursor at 3 of 5, and this
				// moves it to 5. Setting the selection changes no text, so the watcher is not
				// called again.
				if (Selection.getSelectionEnd(s) != s.length()) {
					Selection.setSelection(s, s.length());
				}
			}
		});
	}

	/** Shows the cursor only while the field has the focus. */
	public static void EditTextCursorVisible(final EditText editText) {
		// Sets the state once now, since the listener fires only on later focus changes.
		editText.setCursorVisible(editText.hasFocus());
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				editText.setCursorVisible(hasFocus);
			}
		});
	}
}
