/*
 * Connects LoginFragment to its inflated layout. The constructor looks up each required view,
 * assigns the fragment's view fields and attaches click listeners that call the fragment's handler
 * methods. Views that carry a listener are also kept in bound fields, including buttons with no
 * field on the fragment, so unbind can detach them later. unbind works once: it nulls the
 * fragment's view fields and removes each listener, and a second call throws.
 */
package com.valvidex.feed.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.valvidex.feed.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; null marks the bindings as already released.
   */
  private LoginFragment target;

  /**
   * Each bound field here keeps a view whose click listener unbind must remove.
   */
  private View boundRecaptchaSubmit;

  private View boundRecaptchaImage;

  private View boundUsernameSubmit;

  private View boundLoginSubmit;

  private View boundLoginLoginGoogle;

  private View boundRegisterPageGoogle;

  private View boundHelperPageButton;

  private View boundWelcomeSubmit;

  private View boundLoginRegisterSubmit;

  private View boundFinishedPageButton;

  private View boundLoginSkip;

  private View boundRegisterSubmit;

  /**
   * source is the inflated root. Every lookup is required, so a missing id or a wrong view type
   * throws an IllegalStateException whose message includes the quoted field or method description.
   */
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Views with only a field are found and cast in one step.
    target.welcomePage = Utils.findRequiredViewAsType(source, R.id.welcome_page, "field 'welcomePage'", ScrollView.class);
    target.loginPage = Utils.findRequiredViewAsType(source, R.id.login_page, "field 'loginPage'", ScrollView.class);
    target.registerPage = Utils.findRequiredViewAsType(source, R.id.register_page, "field 'registerPage'", ScrollView.class);
    target.recaptchaPage = Utils.findRequiredViewAsType(source, R.id.recaptcha_page, "field 'recaptchaPage'", RelativeLayout.class);
    target.usernamePage = Utils.findRequiredViewAsType(source, R.id.username_page, "field 'usernamePage'", RelativeLayout.class);
    target.spinnerPage = Utils.findRequiredViewAsType(source, R.id.spinner_page, "field 'spinnerPage'", RelativeLayout.class);
    target.helperPage = Utils.findRequiredViewAsType(source, R.id.helper_page, "field 'helperPage'", ScrollView.class);
    target.finishedPage = Utils.findRequiredViewAsType(source, R.id.finished_page, "field 'finishedPage'", ScrollView.class);
    target.welcomeSubtitle = Utils.findRequiredViewAsType(source, R.id.welcome_subtitle, "field 'welcomeSubtitle'", TextView.class);
    target.recaptchaInput = Utils.findRequiredViewAsType(source, R.id.recaptcha_page_input, "field 'recaptchaInput'", MaterialEditText.class);
    // Views with both a field and a handler are found once, cast for the field, kept for unbind,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.recaptcha_page_submit, "field 'recaptchaSubmit' and method 'recaptchaSubmit'");
    target.recaptchaSubmit = Utils.castView(view, R.id.recaptcha_page_submit, "field 'recaptchaSubmit'", Button.class);
    boundRecaptchaSubmit = view;
    // The debouncing listener ignores further clicks on any debounced view until a posted reset
    // runs on the main thread, so a quick double tap calls recaptchaSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recaptchaSubmit();
      }
    });
    // Tapping the captcha image calls recaptchaImageClicked, which loads a new challenge.
    view = Utils.findRequiredView(source, R.id.recaptcha_page_image, "field 'recaptchaImage' and method 'recaptchaImageClicked'");
    target.recaptchaImage = Utils.castView(view, R.id.recaptcha_page_image, "field 'recaptchaImage'", ImageView.class);
    boundRecaptchaImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recaptchaImageClicked();
      }
    });
    target.usernameInput = Utils.findRequiredViewAsType(source, R.id.username_page_input, "field 'usernameInput'", MaterialEditText.class);
    // The username page submit forwards the trimmed username.
    view = Utils.findRequiredView(source, R.id.username_page_submit, "field 'usernameSubmit' and method 'usernameSubmit'");
    target.usernameSubmit = Utils.castView(view, R.id.username_page_submit, "field 'usernameSubmit'", Button.class);
    boundUsernameSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.usernameSubmit();
      }
    });
    target.loginUsername = Utils.findRequiredViewAsType(source, R.id.login_page_username, "field 'loginUsername'", MaterialEditText.class);
    target.loginPasswd = Utils.findRequiredViewAsType(source, R.id.login_page_passwd, "field 'loginPasswd'", MaterialEditText.class);
    // The login button reads both login fields through the fragment's getters.
    view = Utils.findRequiredView(source, R.id.login_page_submit, "field 'loginSubmit' and method 'loginClicked'");
    target.loginSubmit = Utils.castView(view, R.id.login_page_submit, "field 'loginSubmit'", Button.class);
    boundLoginSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClicked();
      }
    });
    // The Google buttons on the login and register pages reach the same presenter call through
    // separate handlers.
    view = Utils.findRequiredView(source, R.id.login_page_login_google, "field 'loginLoginGoogle' and method 'googleLoginClicked'");
    target.loginLoginGoogle = Utils.castView(view, R.id.login_page_login_google, "field 'loginLoginGoogle'", ImageView.class);
    boundLoginLoginGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleLoginClicked();
      }
    });
    target.registerEmail = Utils.findRequiredViewAsType(source, R.id.register_page_email, "field 'registerEmail'", MaterialEditText.class);
    target.registerUsername = Utils.findRequiredViewAsType(source, R.id.register_page_username, "field 'registerUsername'", MaterialEditText.class);
    target.registerPasswd = Utils.findRequiredViewAsType(source, R.id.register_page_passwd, "field 'registerPasswd'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.register_page_google, "field 'registerPageGoogle' and method 'googleRegisterClicked'");
    target.registerPageGoogle = Utils.castView(view, R.id.register_page_google, "field 'registerPageGoogle'", ImageView.class);
    boundRegisterPageGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleRegisterClicked();
      }
    });
    // The spinner and the finished-page text are bound without a handler.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'progressBar'", ProgressBar.class);
    target.finishedPageText = Utils.findRequiredViewAsType(source, R.id.finished_page_text, "field 'finishedPageText'", TextView.class);
    // From here on the buttons have handlers but no fragment field, so only the bound field holds
    // them for unbind.
    view = Utils.findRequiredView(source, R.id.helper_page_button, "method 'helperPageButton'");
    boundHelperPageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helperPageButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_page_submit, "method 'welcomeClicked'");
    boundWelcomeSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.welcomeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_page_register_submit, "method 'loginRegisterClicked'");
    boundLoginRegisterSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginRegisterClicked();
      }
    });
    // finished_page_button ends the activity through finishedPageClick.
    view = Utils.findRequiredView(source, R.id.finished_page_button, "method 'finishedPageClick'");
    boundFinishedPageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishedPageClick();
      }
    });
    // login_page_skip calls onSkip, which finishes the flow without signing in.
    view = Utils.findRequiredView(source, R.id.login_page_skip, "method 'onSkip'");
    boundLoginSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkip();
      }
    });
    // register_page_submit forwards to the presenter with no arguments.
    view = Utils.findRequiredView(source, R.id.register_page_submit, "method 'registerClicked'");
    boundRegisterSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets target be nulled before the fragment's fields are cleared.
    LoginFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields releases the destroyed views from the retained fragment.
    target.welcomePage = null;
    target.loginPage = null;
    target.registerPage = null;
    target.recaptchaPage = null;
    target.usernamePage = null;
    target.spinnerPage = null;
    target.helperPage = null;
    target.finishedPage = null;
    target.welcomeSubtitle = null;
    target.recaptchaInput = null;
    target.recaptchaSubmit = null;
    target.recaptchaImage = null;
    target.usernameInput = null;
    target.usernameSubmit = null;
    target.loginUsername = null;
    target.loginPasswd = null;
    target.loginSubmit = null;
    target.loginLoginGoogle = null;
    target.registerEmail = null;
    target.registerUsername = null;
    target.registerPasswd = null;
    target.registerPageGoogle = null;
    target.progressBar = null;
    target.finishedPageText = null;

    // Listeners are removed so the old views no longer call back into the fragment.
    boundRecaptchaSubmit.setOnClickListener(null);
    boundRecaptchaSubmit = null;
    boundRecaptchaImage.setOnClickListener(null);
    boundRecaptchaImage = null;
    boundUsernameSubmit.setOnClickListener(null);
    boundUsernameSubmit = null;
    boundLoginSubmit.setOnClickListener(null);
    boundLoginSubmit = null;
    boundLoginLoginGoogle.setOnClickListener(null);
    boundLoginLoginGoogle = null;
    boundRegisterPageGoogle.setOnClickListener(null);
    boundRegisterPageGoogle = null;
    boundHelperPageButton.setOnClickListener(null);
    boundHelperPageButton = null;
    boundWelcomeSubmit.setOnClickListener(null);
    boundWelcomeSubmit = null;
    boundLoginRegisterSubmit.setOnClickListener(null);
    boundLoginRegisterSubmit = null;
    boundFinishedPageButton.setOnClickListener(null);
    boundFinishedPageButton = null;
    boundLoginSkip.setOnClickListener(null);
    boundLoginSkip = null;
    boundRegisterSubmit.setOnClickListener(null);
    boundRegisterSubmit = null;
  }
}
