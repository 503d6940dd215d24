/*
 * Rates the strength of a password as it is typed in SetPasswordFragment. Each change classifies
 * only the last character as symbol, upper case, lower case or digit and sets the matching flag in
 * the fragment's passwordCharTypes, so flags build up over typing and are cleared only when the
 * field becomes empty. The sum of the four flags picks the label: 0 or 1 weak, 2 or 3 medium, 4
 * strong.
 */
package cn.torvarex.scene.password;

import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.torvarex.framework.UMApp;

class PasswordStrengthWatcher implements TextWatcher {
    final SetPasswordFragment fragment;

    PasswordStrengthWatcher(SetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        try{
            // The strength panel appears only from six characters, the same minimum that submit
            // enforces.
            if (!TextUtils.isEmpty(s)&&s.length()>=6){
                fragment.strengthLayout.setVisibility(View.VISIBLE);
            }else{
                fragment.strengthLayout.setVisibility(View.INVISIBLE);
            }
            if(TextUtils.isEmpty(s))
                for (int i=0;i<fragment.passwordCharTypes.length;i++)
                    fragment.passwordCharTypes[i]=0;
            if(!TextUtils.isEmpty(s)){
                char c=s.charAt(s.length()-1);
                // A trailing space is cut off; setText fires this watcher again with the shorter
                // text, and the cursor is moved back to the end because setText does not keep it
                // there.
                if(c==' '){
                    UMApp.getInstance().showToast("不能输入空格");
                    fragment.passwordInput.setText(s.subSequence(0, s.length()-1));
                    Selection.setSelection(fragment.passwordInput.getText(),
                            fragment.passwordInput.getText().length());
                }else if((c<='/'&&c>='!')||(c<='@'&&c>=':')||(c<='`'&&c>='[')){
                    fragment.passwordCharTypes[0]=1;
                }else if(c<='Z'&&c>='A'){
                    fragment.passwordCharTypes[1]=1;
                }else if(c<='z'&&c>='a'){
                    fragment.passwordCharTypes[2]=1;
                }else if(c<='9'&&c>='0'){
                    fragment.passwordCharTypes[3]=1;
                }
                // Example: typing "aB3" sets the lower, upper and digit flags, so level is 3 and
                // the medium label is shown.
                int level=0;
                for(int flag:fragment.passwordCharTypes){
                    level+=flag;
                }
                switch(level){
                    case 0:
                    case 1:
                        fragment.strengthText.setText("弱");
                        fragment.strengthText.setTextColor(Color.parseColor("#de7676"));
                        break;
                    case 2:
                    case 3:
                        fragment.strengthText.setText("中");
                        fragment.strengthText.setTextColor(Color.parseColor("#dc965d"));
                        break;
                    case 4:
                        fragment.strengthText.setText("强");
                        fragment.strengthText.setTextColor(Color.parseColor("#9abe54"));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
