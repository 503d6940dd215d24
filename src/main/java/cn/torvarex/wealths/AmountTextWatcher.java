/*
 * Caps the amount field of a CustomWealthFragment while the user types. Text longer than 10
 * characters whose value exceeds 1000000000 is cut to its first 10 characters, and the cursor is
 * moved back inside the shorter text.
 */
package cn.torvarex.wealths;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {

	final CustomWealthFragment fragment;
	 AmountTextWatcher(CustomWealthFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Editable etext = fragment.amountEdit.getText();
		int limit = 10;
		// Both tests must hold. "12345678901" (11 characters, value above 1000000000) is cut to
		// "1234567890". "1234.567890" is also 11 characters, but its value is about 1234.57, so it
		// is kept.
		if(etext.length() > limit && Float.parseFloat(etext.toString()) > 1000000000) { 
			int selEndIndex = Selection.getSelectionEnd(etext); 
			String str = etext.toString(); 
			//截取新字符串 
			String newStr = str.substring(0,limit); 
			// setText fires this watcher again, but the new text is only 10 characters long, so
			// the inner call fails the length test and changes nothing.
			fragment.amountEdit.setText(newStr); 
			etext = fragment.amountEdit.getText();   
			//新字符串的长度 
			int newLen = etext.length(); 
			//旧光标位置超过字符串长度 
			if(selEndIndex > newLen) 
			{ 
				// Without this clamp, a cursor that sat past the tenth character would point
				// beyond the end of the text.
				selEndIndex = etext.length(); 
			} 
			//设置新光标所在的位置 
			Selection.setSelection(etext, selEndIndex); 
		}   
	}

}
