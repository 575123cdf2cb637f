/*
 * Thread detail view contract: the base details view for ForumThread plus the ThreadComponent the
 * presenter injects itself with.
 */
package com.valvidex.feed.thread;

import com.valvidex.feed.details.BaseDetailsView;
import com.valvidex.feed.model.ForumThread;

interface ThreadView extends BaseDetailsView<ForumThread> {
    ThreadComponent getThreadComponent();
}
