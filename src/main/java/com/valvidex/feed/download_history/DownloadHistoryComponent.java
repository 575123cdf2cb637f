/*
 * Declares two entry points: filling the activity's injected fields and obtaining a row adapter.
 */
package com.valvidex.feed.download_history;

import com.valvidex.feed.list.UserScope;

@UserScope
interface DownloadHistoryComponent {

    void inject(DownloadHistoryActivity downloadHistoryActivity);

    DownloadHistoryAdapter adapter();

}
