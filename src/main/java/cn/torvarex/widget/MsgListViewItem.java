/*
 * A message list row that fills its title, time and content views from a KPMessage and shows
 * contact_icon_1 for unread messages and contact_icon_2 for read ones. It also keeps a delete-mode
 * flag: updateDeleteIcon shows the delete icon only while that flag is set, and clicks on the icon
 * go to MsgDeleteClickListener with this row.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torvarex.modal.KPMessage;
import cn.torvarex.R;

public class MsgListViewItem extends LinearLayout {
	
	private TextView titleView;
	private TextView contentView;
	private TextView timeView;
	private KPMessage message;
	private ImageView statusIcon;
	private ImageView deleteIcon;
	/**
	 * Starts false, so initView leaves the delete icon hidden.
	 */
	private boolean deleteMode = false;

	public MsgListViewItem(Context context) {
		super(context);
		this.initView();
	}
	
	public MsgListViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView();
	}
	
	public MsgListViewItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initView();
	}
	
	private void initView(){
		LayoutInflater inflater = LayoutInflater.from(this.getContext());
		if(inflater != null){ inflater.inflate(R.layout.vw_msg_item, this);  }
		titleView   = (TextView)this.findViewById(R.id.msgTitle);
		timeView    = (TextView)this.findViewById(R.id.msgTime);
		contentView = (TextView)this.findViewById(R.id.msgContent);
		statusIcon  = (ImageView)this.findViewById(R.id.readIcon);
		deleteIcon  = (ImageView)this.findViewById(R.id.deleteIcon);
		deleteIcon.setOnClickListener(new MsgDeleteClickListener(this));
		this.updateDeleteIcon();
	}
	
	public void updateDeleteIcon(){
		if(this.deleteMode){
			this.deleteIcon.setVisibility(View.VISIBLE);
		}else{
			this.deleteIcon.setVisibility(View.GONE);
		}
	}
	
	public boolean getDeleteStatus(){
		return deleteMode;
	}
	
	/**
	 * Toggles the mode rather than setting it, so two calls restore the original state.
	 */
	public void setDeleteStatus(){
		deleteMode = !deleteMode;
		updateDeleteIcon();
	}
	
	/**
	 * A null message is stored, but the views keep their previous text and icon.
	 */
	public void setMessage(KPMessage message){
		this.message = message;
		if(this.message != null){
			titleView.setText(this.message.title);
			timeView.setText(this.message.timestamp);
			contentView.setText(this.message.content);
			if(this.message.unread){
				statusIcon.setImageResource(R.drawable.contact_icon_1);
			}else{
				statusIcon.setImageResource(R.drawable.contact_icon_2);
			}
			// Re-applies the current delete mode after the row is refilled, so the delete icon's
			// visibility matches the flag.
			updateDeleteIcon();
		}
	}
	
	/**
	 * Sets unread to false and then shows contact_icon_2; throws if no message has been set, as the
	 * null check only guards the first line.
	 */
	public void setRead(){
		if(this.message != null){ this.message.unread = false; }
		if(!this.message.unread){
			statusIcon.setImageResource(R.drawable.contact_icon_2);
		}else{
			statusIcon.setImageResource(R.drawable.contact_icon_1);
		}
		
	}

}
