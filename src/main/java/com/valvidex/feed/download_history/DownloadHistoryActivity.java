/*
 * Shows the user's non-wallpaper download records from Realm in a RecyclerView, newest first, and
 * lets the user open, retry, delete or clear them. onCreate injects dependencies, binds views and
 * registers download and snackbar receivers that post onto the list. onStart builds a fresh
 * adapter bound to a live Realm query. The activity is itself the rows' click and long-click
 * listener: a tap opens a finished file, and a long press, or a tap on an unfinished record, opens
 * a dialog whose retry or delete choice acts on Realm. The auto-updating results then refresh the
 * list.
 */
package com.valvidex.feed.download_history;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvidex.feed.Constants;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.R;
import com.valvidex.feed.details.DownloadData;
import com.valvidex.feed.helpers.DetailsActionHelper;
import com.valvidex.feed.helpers.DownloadHelper;
import com.valvidex.feed.helpers.SnackbarHelper;
import com.valvidex.feed.retrofit.DetailsApi;
import com.valvidex.feed.utils.Utils;
import com.valvidex.feed.views.BypassLinearLayoutManager;
import com.valvidex.feed.views.DetailsToolbar;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class DownloadHistoryActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Set by DownloadHistoryActivity_MembersInjector, so these three fields must stay non-private.
     */
    Realm realm;
    DetailsApi detailsApi;
    DetailsActionHelper detailsActionHelper;

    DownloadHistoryComponent downloadHistoryComponent;
    Context context;

    MaterialDialog materialDialog;
    DownloadHistoryAdapter downloadHistoryAdapter;
    private BypassLinearLayoutManager layoutManager;
    /**
     * Shared across retries; a retry is skipped while this reports a pending request.
     */
    private DetailsToolbar.DownloadUrl downloadUrl;
    DownloadHelper.DownloadBroadcast downloadBroadcast;
    SnackbarHelper.SnackbarBroadcast snackbarBroadcast;
    /**
     * Unmanaged copy of the last cleared records, kept for the snackbar's undo; each clear
     * replaces it.
     */
    List<DownloadData> storeBackup;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and locale are applied before super.onCreate and setContentView so that the
        // inflated layout uses them.
        setTheme(Utils.getSetTheme());
        Utils.forceEnglish(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_history);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.primary_dark));
        context = this;
        // Injection runs before anything reads realm or the helpers. Views are bound before the
        // receivers receive recyclerView as their snackbar anchor.
        injectDependencies();
        ButterKnife.bind(this);

        downloadUrl = new DetailsToolbar.DownloadUrl();
        // Registered here and unregistered in onDestroy, so both receivers live exactly as long as
        // the activity.
        downloadBroadcast = DownloadHelper.registerReceiver(this);
        downloadBroadcast.setFeedSnackbarView(recyclerView);
        snackbarBroadcast = SnackbarHelper.registerReceiver(this);
        snackbarBroadcast.setSnackbarView(recyclerView);

        getWindow().setTitle(getResources().getString(R.string.download_history_title));
        toolbar.setTitle(getResources().getString(R.string.download_history_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so each return to the screen gets a new adapter and a fresh query.
        initRecycler();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses any open row menu when the screen stops; the field holds only the latest
        // dialog.
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadHelper.unregisterReceiver(this, downloadBroadcast);
        SnackbarHelper.unregisterReceiver(this, snackbarBroadcast);
    }

    /**
     * Builds the row menu from the record's status. An unfinished record gets [retry, delete] and
     * a complete one gets only [delete]. values and ids are filled in step so each label keeps its
     * id, and the callback switches on the clicked item view's id.
     */
    public void setupMenu(final DownloadData downloadData){
        List<String> values = new ArrayList<>();
        final List<Integer> ids = new ArrayList<>();
        if (downloadData.getStatus() != DownloadData.COMPLETE) {
            values.add(context.getString(R.string.download_history_menu_retry));
            ids.add(R.id.retry);
        }
        values.add(context.getString(R.string.download_history_menu_delete));
        ids.add(R.id.delete);

        int[] menuIds = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            menuIds[i] = ids.get(i);
        }

        materialDialog = new MaterialDialog.Builder(context)
                .title(downloadData.getTitle())
                .items(values)
                .itemsIds(menuIds)
                .itemsCallback((dialog, view, which, text) -> {
                    switch (view.getId()) {
                        case R.id.retry:
                            // Retry posts the download request again for the record's type and
                            // detail id, unless downloadUrl reports a request already pending.
                            if (!downloadUrl.isPending()) {
                                detailsActionHelper.subscribeDownload(context,
                                        detailsApi.postDownload(Constants.TYPE_STRINGS.get(downloadData.getType()), downloadData.getDetailId()),
                                        downloadData.getTitle(), downloadData.getType(), downloadData.getUrl(), downloadData.getDetailId(), downloadUrl);
                            }
                            break;
                        case R.id.delete:
                            // Records are matched by timestamp, the same value the adapter hashes
                            // for row ids. The live results drop the row without an explicit
                            // refresh.
                            realm.executeTransaction(realm -> realm.where(DownloadData.class)
                                    .equalTo("timestamp", downloadData.getTimestamp()).findFirst()
                                    .deleteFromRealm());
                            break;
                        default:
                            break;
                    }
                })
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.download_history_toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.clear) {
            // Copies the non-wallpaper records out of Realm before deleting them, because managed
            // objects become unusable once deleted. This copy is what undo writes back.
            realm.executeTransaction(realm -> {
                RealmResults<DownloadData> data = realm.where(DownloadData.class)
                        .equalTo("isWallpaper", false).findAll();
                storeBackup = realm.copyFromRealm(data);
                data.deleteAllFromRealm();
            });
            Snackbar.make(recyclerView, getString(R.string.download_history_clear_snackbar_title), Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.download_history_clear_snackbar_undo_button, view -> {
                            // Undo writes the saved copies back and rebinds the adapter to a newly
                            // built query.
                            realm.executeTransaction(realm -> realm.copyToRealm(storeBackup));
                            downloadHistoryAdapter.setListItems(getDownloadData());
                        }).show();
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Both handled items still fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    private void initRecycler() {
        downloadHistoryAdapter = downloadHistoryComponent.adapter();
        // Stable ids come from getItemId, which hashes each record's timestamp.
        downloadHistoryAdapter.setHasStableIds(true);
        layoutManager = new BypassLinearLayoutManager(this);
        recyclerView.setAdapter(downloadHistoryAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        initDataStore();
    }

    private OrderedRealmCollection<DownloadData> getDownloadData() {
        // Live, auto-updating results with wallpaper records excluded, sorted by timestamp with
        // the newest first.
        return realm.where(DownloadData.class)
                .equalTo("isWallpaper", false)
                .sort("timestamp", Sort.DESCENDING)
                .findAll();
    }

    private void initDataStore() {
        downloadHistoryAdapter.setListItems(getDownloadData());
    }

    protected void injectDependencies() {
        // The activity is passed as both the click and the long-click listener, so every row's
        // taps come back to onClick and onLongClick below.
        downloadHistoryComponent = DaggerDownloadHistoryComponent.builder()
                .downloadHistoryModule(new DownloadHistoryModule(this, this))
                .mainComponent(FeedApplication.getMainComponent())
                .build();
        downloadHistoryComponent.inject(this);
    }

    @Override
    public void onClick(View view) {
        // Each row carries its record under R.id.download_data, set by the adapter's ViewHolder
        // when it binds.
        DownloadData data = (DownloadData) view.getTag(R.id.download_data);
        // A tap on a record that is not complete behaves like a long press and opens the menu.
        if (data.getStatus() != DownloadData.COMPLETE) {
            onLongClick(view);
        } else {
            // Any failure while building or launching the view intent, such as no app being able
            // to open the file, shows a short snackbar instead of crashing.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Utils.setupFileIntent(Uri.parse(data.getUri()), intent);
                startActivity(intent);
            } catch (Exception e) {
                Snackbar.make(recyclerView, R.string.download_history_open_fail,
                        Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        DownloadData downloadData = (DownloadData) view.getTag(R.id.download_data);
        setupMenu(downloadData);
        // Always consumes the long press after showing the menu.
        return true;
    }

}
