/*
 * Binds a LoginSignupFragment to its inflated layout. The constructor stores the root view in
 * target.rootView and gives six buttons a debouncing click listener, each forwarding to one target
 * method: Facebook, Spotify and email signup, login, privacy policy and terms of use. Each button
 * is kept in its own field so that unbind can detach its listener later. unbind runs after
 * construction and only once: it clears the listeners, the view fields and the target, and a
 * second call throws.
 */
package com.welletec.ui.auth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welletec.R;

public class LoginSignupFragment_ViewBinding<T extends LoginSignupFragment> implements Unbinder {
    protected T target;

    private View view2131296629;

    private View view2131296631;

    private View view2131296628;

    private View view2131296483;

    private View view2131296549;

    private View view2131296691;

    /**
     * Every findRequiredView call is given a description naming the field or method that needs the
     * view, so a missing id in the layout is reported against that member.
     */
    public LoginSignupFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
        view = Utils.findRequiredView(source, R.id.signup_with_facebook_button, "method 'signupWithFacebookClicked'");
        view2131296629 = view;
        // The debouncing listener collapses a quick double tap into one call, so a single tap
        // cannot start two signup flows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.signupWithFacebookClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.signup_with_spotify_button, "method 'signupWithSpotifyClicked'");
        view2131296631 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.signupWithSpotifyClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.signup_with_email_button, "method 'signupWithEmailClicked'");
        view2131296628 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.signupWithEmailClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_button, "method 'loginClicked'");
        view2131296483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.loginClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_policy_button, "method 'openPrivacyPolicy'");
        view2131296549 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openPrivacyPolicy();
            }
        });
        view = Utils.findRequiredView(source, R.id.tos_button, "method 'openTermsOfUse'");
        view2131296691 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openTermsOfUse();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws here instead of
        // reaching the nulled view fields.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rootView = null;

        // Each anonymous listener captures target, so the listeners are removed before the
        // references are dropped; otherwise the views would keep the fragment reachable.
        view2131296629.setOnClickListener(null);
        view2131296629 = null;
        view2131296631.setOnClickListener(null);
        view2131296631 = null;
        view2131296628.setOnClickListener(null);
        view2131296628 = null;
        view2131296483.setOnClickListener(null);
        view2131296483 = null;
        view2131296549.setOnClickListener(null);
        view2131296549 = null;
        view2131296691.setOnClickListener(null);
        view2131296691 = null;

        this.target = null;
    }
}
