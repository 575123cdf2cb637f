package com.valvidex.feed.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.R;
import com.valvidex.feed.utils.Utils;

/**
 * Hosts LoginFragment. The fragment finishes the activity with RESULT_OK once the flow is done;
 * leaving with back gives RESULT_CANCELED.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView, so the layout is inflated
        // with it.
        setTheme(Utils.getSetTheme());
        Utils.forceEnglish(this);
        super.onCreate(savedInstanceState);
        // Injected before the layout is set, so fields are ready before any views or fragments use
        // them.
        FeedApplication.getMainComponent().inject(this);
        setContentView(R.layout.activity_login);

        // The fragment retains itself, so after a rotation the manager already holds it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.login_fragment_cont, new LoginFragment())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment steps back through its pages, and leaves only from a page with nothing
        // before it.
        LoginFragment loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.login_fragment_cont);
        // The fragment returns true only from a page with nothing before it; otherwise it has
        // already moved back a page.
        if (loginFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
