/*
 * Callback that receives a keyword when the user submits one.
 */
package cn.torvarex.widget;

public interface OnKeywordListener {

    public void onKeywordSubmit(String keyword);

}
