/*
 * Controls the pull-to-refresh gesture on the home grid. A pull is allowed only in the normal grid
 * state, and starting a refresh locks app state and fetches from the server.
 */
package cn.torvarex.home;

import android.view.View;

import cn.torvarex.framework.AppState;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {
    final HomeFragment host;

    PullRefreshHandler(HomeFragment actualHost) {
        this.host = actualHost;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling is refused while the empty state is shown or the grid is in edit mode. Otherwise
        // the library's default check of the content's scroll position decides.
        return (this.host.isEmptyStateShown() || this.host.gridView.isEditMode()) ? false : PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The app-wide lock is set before the server fetch starts.
        AppState.getInstance(this.host.getActivity()).isLocked = true;
        this.host.fetchFromServer();
    }
}
