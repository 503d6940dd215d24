/*
 * Shows a message with cancel and confirm buttons from the message_dialog layout. The dialog
 * registers itself on both buttons, but only cancel dismisses it. To act on confirm, callers fetch
 * the button through getConfirmButton and set their own listener, which replaces the dialog's.
 */
package cn.torvarex.framework;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;

public class MessageDialog extends Dialog implements View.OnClickListener{
    private Button cancelButton;
    private Button confirmButton;
    private TextView messageView;
    private RelativeLayout container;

    public MessageDialog(Context context, int style) {
        super(context, style);
        initView();
    }

    private void initView(){
        this.setContentView(R.layout.message_dialog);
        container = (RelativeLayout)findViewById(R.id.container);
        cancelButton = (Button)findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
        confirmButton = (Button)findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);
        messageView = (TextView)findViewById(R.id.message);
    }

    public Button getConfirmButton(){
        return confirmButton;
    }

    public void setMessage(String message){
        messageView.setText(message);
    }

    /**
     * GONE removes the container from layout entirely, not just from view.
     */
    public void hideContainer(){
        container.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Confirm clicks reach here too but do nothing unless a caller has replaced this listener.
        if(v.equals(cancelButton)){
            this.dismiss();
        }

    }
}
