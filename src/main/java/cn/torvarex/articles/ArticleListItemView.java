/*
 * A list row that inflates the article_list_item layout into itself and fills its date, title,
 * abstract and icon views from a KPArticle. Every constructor runs initViews, so the child views
 * exist before setArticle is called. setArticle copies the article's text fields into those views
 * and hands the avatar address to the shared Universal Image Loader instance, which fills the icon
 * view.
 */
package cn.torvarex.articles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torvarex.modal.KPArticle;

import com.nostra13.universalimageloader.core.ImageLoader;
import cn.albezo.kopak.R;

public class ArticleListItemView extends LinearLayout {
    protected TextView dateView;
    protected TextView titleView;
    protected TextView abstractView;
    protected ImageView avatarView;
    private KPArticle article;
    
    private void initViews(){
        LayoutInflater infalter = LayoutInflater.from(getContext());
        if(infalter!=null){
            // Passing this as the root attaches the inflated layout under this LinearLayout, which
            // is why the findViewById calls below can find the children.
            infalter.inflate(R.layout.article_list_item,this);
        }
        dateView = (TextView) findViewById(R.id.date);
        titleView = (TextView) findViewById(R.id.title);
        abstractView = (TextView) findViewById(R.id.abstrac); 
        avatarView = (ImageView) findViewById(R.id.icon);    
    }

    public ArticleListItemView(Context context) {
        super(context);
        initViews();
    }
    
    public ArticleListItemView(Context context, AttributeSet attr) {
        super(context, attr);
        initViews();
    }

    public ArticleListItemView(Context context, AttributeSet attr, int attr2) {
        super(context,attr,attr2);
        initViews();
    }

    public void setArticle(KPArticle article){
        this.article = article;
        
        dateView.setText(this.article.publishDate);
        titleView.setText(this.article.title);
        abstractView.setText(this.article.abs);
        
        // Without an avatar address the icon view is not touched, so a reused row keeps whatever
        // image it showed before.
        if(this.article.avter != null){
            ImageLoader.getInstance().displayImage(this.article.avter, this.avatarView);
        }
    }
}
