/*
 * Regroups an EditText's text into blocks of four characters separated by single spaces as the
 * user types, and moves the cursor forward past any spaces it adds. beforeTextChanged clears the
 * buffer and counts the old spaces, onTextChanged copies the new text and decides whether to
 * reformat, and afterTextChanged rewrites the text and places the cursor. The formatting flag
 * keeps the watcher from reformatting again when its own setText fires the callbacks.
 */
package cn.torvarex.wealths;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

class CardNumberWatcher implements TextWatcher {
    private char[] digitChars;
    
    int  prevLength, currLength;
    boolean formatting;
    int cursorPos;
    private StringBuffer digits;
    int spaceCount;
    private EditText editText;
    final CardFormFragment owner;
    public CardNumberWatcher(CardFormFragment fl,EditText text){
       	owner=fl;
       	prevLength=0;
       	currLength=0;
       	formatting=false;
       	cursorPos=0;
       	digits = new StringBuffer();
       	spaceCount=0;
       	this.editText=text;
        }

		@Override
		public void afterTextChanged(Editable arg0) {
	           // The setText below fires the three callbacks again while formatting is still true;
	           // the nested onTextChanged then clears the flag, so the nested afterTextChanged
	           // does nothing.
	           if (formatting) {
	               //remember current insertion mark position
	               cursorPos = this.editText.getSelectionEnd();
	               
	               //remove separator chars
	               for (int i = 0; i < digits.length(); i++) {
	                  // i-- re-examines the position that a removed space leaves behind, so
	                  // consecutive spaces are all removed.
	                  if (digits.charAt(i) == ' ')
	                     digits.deleteCharAt(i--);
	               }
	               
	               int dSC = 0;
	               //now add separators
	               for (int i = 0; i < digits.length(); i++) {
	                  // The bound is re-read after each insertion, and positions count the earlier
	                  // separators: for "12345678" a space goes in at 4, giving "1234 5678". At
	                  // most four spaces are added, so everything after the sixteenth character
	                  // stays in the fifth group.
	                  if (i == 4   || i == 9 || i == 14 || i == 19) {
	                     digits.insert(i, ' ');
	                     dSC += 1;
	                  }
	               }
	               
	               //check for inserted separators
	               if (dSC > spaceCount) {
	                  cursorPos += dSC - spaceCount;
	               }
	               
	               digitChars = new char[digits.length()];
	               digits.getChars(0, digits.length(), digitChars, 0);
	               
	               String output = new String(digits);
	               
	               //keep the cursor inside the text
	               if (cursorPos > output.length()) {
	                  cursorPos = output.length();
	               } else if (cursorPos < 0) {
	                  cursorPos = 0;
	               }
	               
	               this.editText.setText(output);
	               Selection.setSelection(this.editText.getText(), cursorPos);
	               formatting = false;
	           }
			}
		

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	           prevLength = s.length();
	           if (digits.length() > 0)
	              digits.delete(0, digits.length());
	           
	           spaceCount = 0;
	           for (int j = 0; j < s.length(); j++) {
	              if (s.charAt(j) == ' ')
	                 spaceCount ++;
	           }
			}


		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		       currLength = s.length();
		       digits.append(s.toString());
		       // Texts of three characters or fewer, and changes that keep the same length, are
		       // not reformatted.
		       if (currLength != prevLength && currLength > 3 && !formatting) {
		          //rearrange whitespace only if actual change, and not while our own setText is running
		          formatting = true;
		       } else {
		          formatting = false;
		       }
			}
    }
