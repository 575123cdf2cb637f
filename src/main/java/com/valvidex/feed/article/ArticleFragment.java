/*
 * Shows one article: a WebView with its HTML body, plus author, relative date and a link to the
 * forum thread. injectDependencies builds the component that createPresenter then reads. When data
 * arrives, setData stores it in the view state, fills the text views and rebuilds the WebView
 * page. The forum link becomes visible only after the WebView reports completion, and only if the
 * article has a URL. Accent colours from the palette are applied to author and date, and applied
 * again when the view state is restored.
 */
package com.valvidex.feed.article;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.Hub;
import com.valvidex.feed.R;
import com.valvidex.feed.details.BaseDetailsFragment;
import com.valvidex.feed.details.BaseDetailsViewState;
import com.valvidex.feed.details.PaletteHelper;
import com.valvidex.feed.model.Article;
import com.valvidex.feed.utils.Utils;
import com.valvidex.feed.webview.CustomWebView;
import com.valvidex.feed.webview.WebViewCallback;

public class ArticleFragment extends BaseDetailsFragment<ArticleView, ArticlePresenter, Article> implements View
        .OnClickListener, ArticleView, WebViewCallback {

    ArticleComponent articleComponent;

    @BindView(R.id.article_webview)
    CustomWebView webView;
    @BindView(R.id.article_author)
    TextView author;
    @BindView(R.id.article_date)
    TextView date;
    @BindView(R.id.article_infobar)
    RelativeLayout infoBar;
    @BindView(R.id.article_forum_link)
    LinearLayout forumLink;

    /**
     * Set by the first webViewComplete call, so later calls leave the forum link alone.
     */
    private boolean webViewComplete;

    @Override
    public void onClick(View v) {
    }

    @OnClick(R.id.article_forum_link)
    void forumLinkClicked() {
        // The article URL with "#disqus_thread" appended is opened, and the stored chrome-tabs
        // setting is read with true as its fallback.
        Utils.launchUrl(getContext(),
                data.getUrl() + "#disqus_thread",
                Hub.getSharedPrefsHelper().getBoolean(
                        "settings_chrome_tabs_enabled", true));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreateView, so they are already set when the
        // base class's view creation runs.
        rootLayout = R.layout.article;

        type = 0;

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void setupWebView() {
        webView.setCallback(this);

        // Text and link colours follow the theme: with the dark theme the body is #FFF and links
        // #BBB, otherwise #000 and #555.
        String article = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" +
                "<html><head><style>" +
                "body {color: " + (Utils.isDarkTheme(getContext()) ? "#FFF" : "#000") + "; line-height: 1.5;}" +
                "a {color: " + (Utils.isDarkTheme(getContext()) ? "#BBB" : "#555") + "; text-decoration:none}" +
                "img {max-width: 100%; width:auto; height: auto;}" +
                "iframe {width: auto; height: auto; display: block;}" +
                ".vidwrapper { position: relative; padding-bottom: 56.25%; /* 16:9 */ padding-top: 25px; height: 0;}" +
                ".vidwrapper iframe { position: absolute; top: 0; left: 0; width: 100%; height: 100%;}" +
                "</style><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />" +
                "</head><body>";
        String articleend = "</body></html>";
        // Empty paragraphs holding only a non-breaking space are removed so they add no blank
        // lines.
        String content = data.getContent().replaceAll("<p>&nbsp;</p>", "");
        article = article + content + articleend;
        // The lazy match gives each iframe its own wrapper, so text between two embeds stays
        // between them. The wrapper's 56.25% bottom padding is 9/16, which keeps the embed at
        // 16:9.
        article = article.replaceAll("(<iframe.*?</iframe>)", "<div class=\"vidwrapper\">$1</div>");
        webView.init(article);
    }

    @Override
    protected void injectDependencies() {
        // The fragment itself goes into ArticleModule as its click listener.
        articleComponent = DaggerArticleComponent.builder()
                .articleModule(new ArticleModule(this))
                .mainComponent(FeedApplication.getMainComponent())
                .build();
    }

    @Override
    public ArticlePresenter createPresenter() {
        // articleComponent is set only in injectDependencies, so that must run before this or the
        // call fails on null.
        return articleComponent.presenter();
    }

    @Override
    public void onResume() {
        super.onResume();

        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        webView.onPause();
    }

    @Override
    public void setData(Article data) {
        super.setData(data);

        // Storing the article in the view state lets it be shown again after the state is
        // restored.
        getViewState().setData(data);

        author.setText(data.getAuthor());

        date.setText(Utils.getRelativeDate(data.getTimestamp(), true));

        // Each new article rebuilds the whole WebView page.
        setupWebView();
    }

    @Override
    public ArticleComponent getArticleComponent() {
        return articleComponent;
    }

    @Override
    public void setPalette(PaletteHelper paletteHelper) {
        // The palette is applied only while no accent colour is set yet, so a later palette does
        // not change the colours again.
        if (!hasAccentColor()) {
            super.setPalette(paletteHelper);

            // Author and date move from the previous accent colour to the new one.
            Utils.changeTextColor(oldAccentColor, accentColor, author, date);
        }
    }

    @Override
    public void webViewComplete() {
        if (webViewComplete) {
            return;
        }

        webViewComplete = true;

        // A null or empty URL leaves the link hidden, since the link needs a URL to open.
        if (data.getUrl() != null && !data.getUrl().isEmpty()) {
            forumLink.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BaseDetailsViewState<Article, ArticleView> getViewState() {
        // The cast holds because createViewState returns a BaseDetailsViewState.
        return (BaseDetailsViewState<Article, ArticleView>) super.getViewState();
    }

    @Override
    public ViewState createViewState() {
        return new BaseDetailsViewState<>();
    }

    @Override
    public void onViewStateInstanceRestored(boolean fromViewCache) {
        super.onViewStateInstanceRestored(fromViewCache);

        // -1 stands for no accent colour, and in that case the text keeps its default colour.
        if (accentColor == -1) {
            return;
        }

        Utils.setTextColor(accentColor, author, date);
    }
}
