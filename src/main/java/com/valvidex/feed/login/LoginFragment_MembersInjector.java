/*
 * Sets a LoginFragment's reCaptcha field from a provider. injectMembers asks the provider for a
 * ReCaptcha on each call and hands it to the static injectReCaptcha, which callers can also use
 * directly.
 */
package com.valvidex.feed.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<ReCaptcha> reCaptchaProvider;

  public LoginFragment_MembersInjector(Provider<ReCaptcha> reCaptchaProvider) {
    this.reCaptchaProvider = reCaptchaProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<ReCaptcha> reCaptchaProvider) {
    return new LoginFragment_MembersInjector(reCaptchaProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectReCaptcha(instance, reCaptchaProvider.get());
  }

  public static void injectReCaptcha(LoginFragment instance, ReCaptcha reCaptcha) {
    instance.reCaptcha = reCaptcha;
  }
}
