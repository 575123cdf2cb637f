/*
 * Runs the actions of a detail screen: animated toggle buttons plus favorite, thank, share,
 * download and wallpaper requests. Each subscribe method takes a request Observable built
 * elsewhere, runs it on the io scheduler and handles its result on the main thread. Download and
 * wallpaper results go through DownloadHelper and the Realm store: an entry already saved is
 * reused, otherwise a new download starts, and failures other than HTTP 401 send a DOWNLOAD_FAILED
 * broadcast. The other requests only log and call their unsubscribe helper.
 */
package com.valvidex.feed.helpers;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.R;
import com.valvidex.feed.details.DownloadData;
import com.valvidex.feed.retrofit.DetailsApi;
import com.valvidex.feed.utils.Utils;
import com.valvidex.feed.views.DetailsToolbar;

import io.realm.Realm;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import trikita.log.Log;

public class DetailsActionHelper {
  /**
   * Milliseconds the timer view stays visible after a toggle-on before it is hidden, giving its
   * fade-out animation time to play.
   */
  private static final int ANIMATION_DELAY = 500;
  private Subscriber<DetailsApi.ThankResponse> thanksSub;
  private Subscriber<DetailsApi.FavoriteResponse> favoriteSub;
  private Subscriber<DetailsApi.DownloadResponse> downloadSub;
  private Subscriber<DetailsApi.DownloadResponse> wallpaperDownloadSub;
  private Subscriber<DetailsApi.ShareResponse> shareSub;

  public DetailsActionHelper() {
  }

  public interface Callback {
    void setViewStateFavorited(boolean favorited);

    void setViewStateThanked(boolean thanked);
  }

  public interface GalleryCallback {
    void launchFromGallery();
  }

  /**
   * A button counts as toggled when its plain image is visible.
   */
  public static boolean isButtonToggled(ImageView view) {
    return view.getVisibility() == View.VISIBLE;
  }

  /**
   * Plays the pop or fade animation for the given state and returns currentState unchanged, so
   * callers can pass the new state straight through.
   */
  public static boolean toggleButton(boolean currentState, ImageView imageView,
                                     ImageView animImageView, ImageView timerView) {
    Context context = imageView.getContext();
    // Toggling on swaps the plain image for the animated one and shows the timer view, which
    // scales and fades out.
    if (currentState) {
      imageView.setVisibility(View.INVISIBLE);
      animImageView.setVisibility(View.VISIBLE);
      timerView.setVisibility(View.VISIBLE);
      Animation fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.scale_fadeout_popout);
      Animation scaleAnim = AnimationUtils.loadAnimation(context, R.anim.scale_popout);
      // A tension of 3 makes the pop overshoot past its final size before it settles.
      scaleAnim.setInterpolator(new OvershootInterpolator(3));
      timerView.startAnimation(fadeOutAnim);
      animImageView.startAnimation(scaleAnim);
      // The timer view is hidden on the main thread after the delay so it does not stay over the
      // button once its animation ends.
      Observable.defer(() -> Observable.just(null)
          .delay(ANIMATION_DELAY, TimeUnit.MILLISECONDS))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe((ignore) -> timerView.setVisibility(View.INVISIBLE));
    } else {
      // Toggling off shows the plain image again with a 300 ms fade in; fillAfter keeps the
      // animated image at its final faded state.
      imageView.setVisibility(View.VISIBLE);
      animImageView.setVisibility(View.INVISIBLE);
      Animation inAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
      Animation fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.scale_fadeout_popin);
      inAnim.setDuration(300);
      fadeInAnim.setFillAfter(true);
      imageView.startAnimation(inAnim);
      animImageView.startAnimation(fadeInAnim);
    }
    return currentState;
  }

  /**
   * Favorite and thank requests only log the response's success flag; failures print their stack
   * trace.
   */
  public void subscribeFavorite(Observable<DetailsApi.FavoriteResponse> favoriteRequest) {
    Subscriber<DetailsApi.FavoriteResponse> favoriteSubscriber = new Subscriber<DetailsApi.FavoriteResponse>() {
      @Override
      public void onCompleted() {
        unsubscribeFavorites();
      }

      @Override
      public void onError(Throwable e) {
        unsubscribeFavorites();
        e.printStackTrace();
      }

      @Override
      public void onNext(DetailsApi.FavoriteResponse favoriteResponse) {
        Log.d("success! [%s]", favoriteResponse.success);
        unsubscribeFavorites();
      }
    };

    favoriteRequest.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(favoriteSubscriber);
  }

  public void subscribeThank(Observable<DetailsApi.ThankResponse> thanksRequest) {
    Subscriber<DetailsApi.ThankResponse> thanksSubscriber = new Subscriber<DetailsApi.ThankResponse>() {
      @Override
      public void onCompleted() {
        unsubscribeThanks();
      }

      @Override
      public void onError(Throwable e) {
        unsubscribeThanks();
        e.printStackTrace();
      }

      @Override
      public void onNext(DetailsApi.ThankResponse thankResponse) {
        Log.d("success! [%s]", thankResponse.success);
        unsubscribeThanks();
      }
    };

    thanksRequest.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(thanksSubscriber);
  }

  /**
   * Only a direct-download response leads to a local file; any other response does nothing here.
   */
  public void subscribeWallpaper(Context context, Observable<DetailsApi.DownloadResponse> downloadRequest,
                                 String title, int type, String downloadUrl, long id) {
    Subscriber<DetailsApi.DownloadResponse> wallpaperSubscriber = new Subscriber<DetailsApi.DownloadResponse>() {
      @Override
      public void onCompleted() {
        unsubscribeWallpaperDownload();
      }

      @Override
      public void onError(Throwable e) {
        int code = Utils.parseHttpException(e).first;
        // A 401 sends no failure broadcast; the helper is still cleaned up.
        if(code != 401) {
          DownloadHelper.sendBroadcast(context, Uri.parse(downloadUrl).toString(), title, DownloadHelper.DOWNLOAD_FAILED);
        }
        unsubscribeWallpaperDownload();
      }

      @Override
      public void onNext(DetailsApi.DownloadResponse downloadResponse) {
        Log.d("success! [%s] directDownload [%s]", downloadResponse.success, downloadResponse.directDownload);
        if (!downloadResponse.directDownload) {
          return;
        }
        downloadWallpaper(context, downloadResponse.url, title);
      }
    };

    downloadRequest.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(wallpaperSubscriber);
  }

  /**
   * Opens the wallpaper chooser right away when Realm already holds a download for this URL;
   * otherwise it announces DOWNLOAD_STARTED, fetches the file, and either opens the chooser with
   * it or announces DOWNLOAD_FAILED.
   */
  private void downloadWallpaper(Context context, String downloadUrl, String title) {
    DownloadData data = DownloadHelper.getWallpaperDownloadInDataStore(FeedApplication.getMainComponent()
        .realm(), downloadUrl);
    if (data != null) {
      Utils.startWallpaperChooserIntent(context, data.getUri());
    } else {
      DownloadHelper.sendBroadcast(context, Uri.parse(downloadUrl).toString(), title, DownloadHelper.DOWNLOAD_STARTED);
      DownloadHelper.downloadWallpaper(downloadUrl)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              (file) -> Utils.startWallpaperChooserIntent(context, file),
              (error) -> DownloadHelper.sendBroadcast(context, Uri.parse(downloadUrl).toString(), title, DownloadHelper.DOWNLOAD_FAILED));
    }
  }

  /**
   * Marks url as pending for the whole request; both onCompleted and onError clear it.
   */
  public void subscribeDownload(Context context, Observable<DetailsApi.DownloadResponse> downloadRequest,
                                String title, int type, String downloadUrl, long id, DetailsToolbar.DownloadUrl url) {
    url.setPending(true);
    Subscriber<DetailsApi.DownloadResponse> downloadSubscriber = new Subscriber<DetailsApi.DownloadResponse>() {
      @Override
      public void onCompleted() {
        unsubscribeDownload();
        url.setPending(false);
      }

      @Override
      public void onError(Throwable e) {
        int code = Utils.parseHttpException(e).first;
        // Outside a 401, the failure is saved to Realm as a DownloadData with ERROR status before
        // the broadcast.
        if (code != 401) {
          Realm realm = FeedApplication.getMainComponent().realm();
          DownloadData data = new DownloadData(id, downloadUrl, title, type, DownloadData.ERROR);
          realm.executeTransaction( (transaction) -> transaction.copyToRealm(data));
          DownloadHelper.sendBroadcast(context, downloadUrl, title, DownloadHelper.DOWNLOAD_FAILED);
        }
        url.setPending(false);
        unsubscribeDownload();
      }

      @Override
      public void onNext(DetailsApi.DownloadResponse downloadResponse) {
        Log.d("success! [%s] directDownload [%s]", downloadResponse.success, downloadResponse.directDownload);
        // A response that is not a direct download is opened as a URL instead of being downloaded.
        if (!downloadResponse.directDownload) {
          Utils.launchUrl(context, downloadResponse.url, true);
        } else {
          DownloadData data = DownloadHelper.getDownloadInDataStore(FeedApplication.getMainComponent()
              .realm(), downloadResponse.url);
          // A URL with no stored download starts the downloader service; a stored one is reported
          // complete with its saved URI, so no second download starts.
          if (data == null) {
            DownloadHelper.startDownloaderService(downloadResponse.url, title, type, id);
          } else {
            DownloadHelper.sendBroadcast(context, data.getUri(), title, DownloadHelper.DOWNLOAD_COMPLETE);
          }
        }
      }
    };

    downloadRequest.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(downloadSubscriber);
  }

  /**
   * Share results and errors are ignored apart from cleanup.
   */
  public void subscribeShare(Observable<DetailsApi.ShareResponse> shareRequest) {
    Subscriber<DetailsApi.ShareResponse> shareSubscriber = new Subscriber<DetailsApi.ShareResponse>() {
      @Override
      public void onCompleted() {
        unsubscribeShare();
      }

      @Override
      public void onError(Throwable e) {
        unsubscribeShare();
      }

      @Override
      public void onNext(DetailsApi.ShareResponse shareResponse) {
        unsubscribeShare();
      }
    };

    shareRequest.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(shareSubscriber);
  }

  /**
   * Each unsubscribe helper unsubscribes its stored subscriber if it is still active and then
   * clears the field, so repeat calls do nothing.
   */
  private void unsubscribeThanks() {
    if (thanksSub != null && !thanksSub.isUnsubscribed()) {
      thanksSub.unsubscribe();
    }
    thanksSub = null;
  }

  private void unsubscribeFavorites() {
    if (favoriteSub != null && !favoriteSub.isUnsubscribed()) {
      favoriteSub.unsubscribe();
    }
    favoriteSub = null;
  }

  private void unsubscribeDownload() {
    if (downloadSub != null && !downloadSub.isUnsubscribed()) {
      downloadSub.unsubscribe();
    }
    downloadSub = null;
  }

  private void unsubscribeWallpaperDownload() {
    if (wallpaperDownloadSub != null && !wallpaperDownloadSub.isUnsubscribed()) {
      wallpaperDownloadSub.unsubscribe();
    }
    wallpaperDownloadSub = null;
  }

  private void unsubscribeShare() {
    if (shareSub != null && !shareSub.isUnsubscribed()) {
      shareSub.unsubscribe();
    }
    shareSub = null;
  }
}
