/*
 * Connects a list component to the refresh layout's pull-to-refresh and load-more callbacks. It
 * holds the component and passes each event, with the layout that raised it, to a static method of
 * CommonListComponent.
 */
package app.evririo.ai.obfuscated;

import io.rong.imkit.usermanage.component.CommonListComponent;
import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.listener.OnLoadMoreListener;
import io.rong.imkit.widget.refresh.listener.OnRefreshListener;

/**
 * The refresh and load listener for common list.
 */
public final class CommonListRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    public final CommonListComponent listComponent;

    public CommonListRefreshListener(CommonListComponent commonListComponent) {
        this.listComponent = commonListComponent;
    }

    @Override // io.rong.imkit.widget.refresh.listener.OnLoadMoreListener
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more goes to CommonListComponent.b and refresh to CommonListComponent.d, each
        // taking the stored component first and the source layout second.
        CommonListComponent.b(this.listComponent, refreshLayout);
    }

    @Override // io.rong.imkit.widget.refresh.listener.OnRefreshListener
    public final void onRefresh(RefreshLayout refreshLayout) {
        CommonListComponent.d(this.listComponent, refreshLayout);
    }
}
