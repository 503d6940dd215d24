/*
 * A row with an icon, a title and an arrow image, inflated from creadit_bill_integral_item. Every
 * constructor inflates the layout and looks up the child views, and setData then fills the icon
 * and title.
 */
package cn.torvarex.scene.bill;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;

public class CreaditBillIntegralItem extends RelativeLayout{
	
	private ImageView iconView;
	private ImageView arrowView;
	private TextView titleView;
	
	public CreaditBillIntegralItem(Context context,AttributeSet attrs) {
		super(context,attrs);
		
		initViews();
	}
	
	public CreaditBillIntegralItem(Context context,AttributeSet attrs,int defStyle) {
		super(context,attrs,defStyle);
		
		initViews();
	}
	
	public CreaditBillIntegralItem(Context context) {
		super(context);
		
		initViews();
	}

	public CreaditBillIntegralItem(Context context,ListView lv){
		super(context);
		
		initViews();
	}
	
	/**
	 * 
	 * 方法说明：初始化界面
	 */
	private void initViews(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if(inflater!=null){
        	// Inflating with this as root attaches the layout's children directly to this
        	// RelativeLayout, which the findViewById calls below depend on.
        	inflater.inflate(R.layout.creadit_bill_integral_item, this);
        }
        iconView = (ImageView)findViewById(R.id.image);
        arrowView = (ImageView)findViewById(R.id.arrow);
        titleView = (TextView)findViewById(R.id.title);
    }
	
	/**
	 * 
	 * 方法说明：设置数据
	 *
	 */
	public void setData(int imgId,String title){
        // imgId must be a drawable resource id; setData never changes the arrow image.
        iconView.setImageResource(imgId);
        titleView.setText(title);
	}
}
