/*
 * Shows one cell of a resource grid: an icon, a text, an optional badge and four border lines
 * inflated from a layout. Callers fill it from a JSON object through setResourceItem, which shows
 * a badge only for a few text keywords, and pick the visible borders through setLineStatus. Each
 * constructor inflates the layout and caches the child views before any setter runs.
 */
package cn.torvarex.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;
import cn.albezo.kopak.R;

public class ResourceGridItem extends RelativeLayout {

	private ImageView iconView;
	private ImageView lineTop;
	private ImageView lineLeft;
	private ImageView lineRight;
	private ImageView lineBottom;
	private TextView badgeView;
	private TextView textView;
	
	public ResourceGridItem(Context context) {
		super(context);
		initViews();
	}
	
	public ResourceGridItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	public ResourceGridItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		int resource = R.layout.resource_grid_item;
		// Inflating with this item as root attaches the layout's children here, which the
		// findViewById calls below need in order to find anything.
		if (inflater != null) inflater.inflate(resource, this);
		
		badgeView = (TextView)findViewById(R.id.resource_grid_item_badge);
		iconView = (ImageView)findViewById(R.id.resource_grid_item_icon);
		textView = (TextView)findViewById(R.id.resource_grid_item_text);
		lineBottom = (ImageView)findViewById(R.id.resource_grid_item_line_bottom);
		lineLeft = (ImageView)findViewById(R.id.resource_grid_item_line_left);
		lineRight = (ImageView)findViewById(R.id.resource_grid_item_line_right);
		lineTop = (ImageView)findViewById(R.id.resource_grid_item_line_top);
	}

	public ImageView getLineBottom() {
		return lineBottom;
	}

	public ImageView getLineLeft() {
		return lineLeft;
	}

	public ImageView getLineRight() {
		return lineRight;
	}

	public ImageView getLineTop() {
		return lineTop;
	}

	/**
	 * Status 0 and 1 both show only the bottom line; 2 also shows left and right while top stays
	 * hidden; any other value leaves all four as they were.
	 */
	public void setLineStatus(int status) {
		switch(status) {
		case 0:
			lineTop.setVisibility(View.GONE);
			lineLeft.setVisibility(View.GONE);
			lineRight.setVisibility(View.GONE);
			lineBottom.setVisibility(View.VISIBLE);
			break;
		case 1:
			lineTop.setVisibility(View.GONE);
			lineLeft.setVisibility(View.GONE);
			lineRight.setVisibility(View.GONE);
			lineBottom.setVisibility(View.VISIBLE);
			break;
		case 2:
			lineTop.setVisibility(View.GONE);
			lineLeft.setVisibility(View.VISIBLE);
			lineRight.setVisibility(View.VISIBLE);
			lineBottom.setVisibility(View.VISIBLE);
			break;
		default:
			break;
			
		}
	}
	
	public void setResourceBadge(String badgeTitle) {
		badgeView.setVisibility(View.VISIBLE);
		// Concatenating with an empty string shows a null title as the text "null".
		badgeView.setText(badgeTitle + "");
	}
	
	public void setResourceItem(JSONObject resource) {
		// Hiding first means a text matching no keyword ends with no badge even if an earlier call
		// showed one; a null resource only hides it.
		badgeView.setVisibility(View.GONE);
		if (resource != null) {
			String text = resource.optString("text");
			iconView.setImageResource(resource.optInt("icon"));
			textView.setText(text);
			
			// optString gives an empty string when "text" is absent, so it matches nothing;
			// keywords are tried in order and the first match wins.
			if (text.contains("货币基金")) {
				this.setResourceBadge("热 门");
			} else if (text.contains("P2P")) {
				this.setResourceBadge("投后记账");
			}  else if (text.contains("银行卡")) {
				this.setResourceBadge("一键余额");
			}
		}
	}
	
}
