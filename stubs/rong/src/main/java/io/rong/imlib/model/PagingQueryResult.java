// Stand-in for RongCloud IMLib's PagingQueryResult (not served by any registry): one page and the token of
// the next one (empty when this was the last page).
package io.rong.imlib.model;

import java.util.List;

public class PagingQueryResult<T> {
    private final List<T> data;
    private final String pageToken;

    public PagingQueryResult(List<T> data, String pageToken) {
        this.data = data;
        this.pageToken = pageToken;
    }

    public List<T> getData() { return data; }

    public String getPageToken() { return pageToken; }
}
