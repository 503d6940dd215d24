/*
 * Base for presenters that do a fragment's data work and report back through it. The fragment
 * field is filled by BaseFragment.setPresenter, and until then every send method does nothing.
 * sendResponse also drops null responses, and sendError ignores its argument. The two factory
 * methods build UMResponse objects with local failure statuses: -100 for network errors and -101
 * for bad data format.
 */
package cn.torvarex.framework;

import android.app.Activity;

import cn.torvarex.api.ApiClient;
import cn.torvarex.modal.UMResponse;

import java.util.ArrayList;

public abstract class FragmentPresenter {
    protected int pageIndex;
    protected ArrayList dataList;
    protected ApiClient userSession;
    protected BaseFragment fragment;
    public Activity activity;
    protected int status;

    public FragmentPresenter(Activity activity){
        this.activity = activity;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void sendResponse(UMResponse response) {
        if (fragment != null && response != null) {
            fragment.sendResponse(response);
        }
    }

    public void sendResult(Object object) {
        if (fragment != null) {
            fragment.sendResult(object);
        }
    }

    public void setDataList(ArrayList dataList){
        this.dataList = dataList;
    }

    public ArrayList getDataList(){
        return this.dataList;
    }

    public void sendError(Object object) {
        if (fragment != null) {
            fragment.sendError();
        }
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * A negative status with a message can be sent through sendResponse, so failures reach
     * onResponse the same way a server reply does.
     */
    public UMResponse createNetworkErrorResponse(){
        UMResponse response = new UMResponse();
        response.setStatus(-100);
        response.setMsg("网络错误");
        return response;
    }

    public UMResponse createFormatErrorResponse(){
        UMResponse response = new UMResponse();
        response.setStatus(-101);
        response.setMsg("数据格式错误");
        return response;
    }


}
