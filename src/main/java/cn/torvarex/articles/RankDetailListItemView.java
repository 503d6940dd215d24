/*
 * A ranking row that shows a position, three KPI values and up to two rounded tip labels, all read
 * from one JSON string per row. initViews inflates rank_detail_list_item into the row and looks up
 * its views. setItemType stores unit suffixes, and setRankData parses the JSON, fills the views
 * and appends those suffixes. Call setItemType before setRankData, because the units are read only
 * while the text is being set.
 */
package cn.torvarex.articles;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torvarex.framework.UMApp;

import org.json.JSONException;
import org.json.JSONObject;
import cn.albezo.kopak.R;

public class RankDetailListItemView extends LinearLayout {
    private TextView rankView;
    private TextView kpi1View;
    private TextView kpi2View;
    private TextView kpi3View;
    private LinearLayout tipsLayout;

    private String kpi1Unit = "";
    private String kpi2Unit = "";
    private String kpi3Unit = "";
    
    
    /**
     * Builds one tip label: a small single-line white text view on the blue_round_btn background
     * at 80% opacity.
     */
    private View createTipView(String text) {
        TextView text_view = new TextView(this.getContext());
        text_view.setText(text+"");
        text_view.setTextSize(11);
        text_view.setSingleLine();
        text_view.setTextColor(getResources().getColor(R.color.white));
        text_view.setBackgroundResource(R.drawable.blue_round_btn);
        text_view.setAlpha(0.8f);
        return text_view;
    }
    
    private void initViews() {

        LayoutInflater infalter = LayoutInflater.from(getContext());
        if (infalter != null) {
            infalter.inflate(R.layout.rank_detail_list_item, this);
        }

        rankView = (TextView) findViewById(R.id.rank);
        kpi1View = (TextView) findViewById(R.id.kpi1);
        kpi2View = (TextView) findViewById(R.id.kpi2);
        kpi3View = (TextView) findViewById(R.id.kpi3);
        
        tipsLayout = (LinearLayout) findViewById(R.id.tipLayout);
        
        // Fake bold is applied through the text paint, so only the kpi3 value draws bold.
        kpi3View.getPaint().setFakeBoldText(true);
    }

    public RankDetailListItemView(Context context) {
        super(context);
        initViews();
    }

    public RankDetailListItemView(Context context, AttributeSet attr) {
        super(context, attr);
        initViews();
    }

    public RankDetailListItemView(Context context, AttributeSet attr, int attr2) {
        super(context, attr, attr2);
        initViews();
    }

    public void setItemType(String kpi1,String kpi2, String kpi3){
        kpi1Unit = kpi1;
        kpi2Unit = kpi2;
        kpi3Unit = kpi3;
    }
    
    
    /**
     * rank is zero-based, so rank 0 shows as "1". Missing keys read as empty strings through
     * optString, so an absent kpi2 with unit "%" shows just "%". If userInfo is not valid JSON,
     * the JSONObject constructor throws before any view changes, and the row keeps its previous
     * contents.
     */
    public void setRankData(String userInfo,int rank){
        try {
            JSONObject obj = new JSONObject(userInfo);
            rankView.setText((rank+1)+"");
            kpi1View.setText(obj.optString("kpi1"));
            kpi2View.setText(obj.optString("kpi2")+kpi2Unit);
            kpi3View.setText(obj.optString("kpi3")+kpi3Unit);
            
            //tips
            tipsLayout.removeAllViews();
            
            // The labels were cleared just above, so repeated calls do not stack labels. tips1
            // gets its own label, and tips2 and tips3 share a second label joined by two spaces:
            // tips2 "A" and tips3 "B" give "A  B". A tips3 with an empty tips2 is not shown.
            String tips1 = obj.optString("tips1");
            if(!TextUtils.isEmpty(tips1)){
                tipsLayout.addView(createTipView(tips1));
            }
            
            String tips2 = obj.optString("tips2");
            String tips3 = obj.optString("tips3");
            
            if(!TextUtils.isEmpty(tips2)){
                View tipView;
                if(TextUtils.isEmpty(tips3)){
                    tipView = createTipView(tips2);
                }else{
                    tipView = createTipView(tips2+"  "+tips3);
                }
                tipsLayout.addView(tipView);
                
                if(!TextUtils.isEmpty(tips1)){
                    // getLayoutParams is read only after addView, because the LinearLayout assigns
                    // the child its LayoutParams when it is added. The 10dp left margin is applied
                    // only when a first label exists to separate from.
                    LayoutParams lp = (LayoutParams) tipView.getLayoutParams();
                    lp.leftMargin = UMApp.getInstance().settings.dipToPx(10.0F);
                }
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
    }
}
