/*
 * Keeps the detail fragment's comment counter in step with the comment box, which allows up to 48
 * characters.
 */
package cn.torvarex.news;

import android.text.Editable;
import android.text.TextWatcher;

class CommentTextWatcher implements TextWatcher {
	final NewsDetailFragment fragment;
	CommentTextWatcher(NewsDetailFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void afterTextChanged(Editable editable) {
		// The text field is set by onTextChanged, which TextWatcher calls before afterTextChanged.
		// For example, 40 characters leaves 8. Past 48 the value goes negative and the hint keeps
		// the last text it showed.
		fragment.remainingChars = 48 - text.length();
	    if(fragment.remainingChars >= 0){
	    	fragment.countHint.setText((new StringBuilder("还可以输入")).append(fragment.remainingChars).append("字").toString());
	    	return;
	    }
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	private CharSequence text;
	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		this.text=text;
	}

}
