/*
 * getCachedSession rebuilds the session from the first account found and writes it into one shared
 * Session object, which every call returns. setSessionLoggedIn and setSessionBlank each return an
 * Observable that does its work on subscription. That work removes the existing account, adds a
 * new one named for the state with the token and state key, then emits a new Session. The account
 * calls block on whatever thread subscribes.
 */
package com.welletec.repository.source.session;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.RequiresPermission;

import com.welletec.R;
import com.welletec.utils.L;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * Keeps the session as a single AccountManager account of type com.welletec, with the state key in
 * user data and the token as its auth token.
 */
public class SessionManager {

    private final AccountManager accountManager;
    private final String blankAccountUsername;
    private final String fullAccountUsername;
    /**
     * getCachedSession overwrites and returns this single instance, so a reference a caller holds
     * changes on the next call.
     */
    private final Session cachedSession;

    public SessionManager(Context context) {
        this.accountManager = AccountManager.get(context);
        this.blankAccountUsername = context.getString(R.string.blank_user);
        this.fullAccountUsername = context.getString(R.string.signed_in);
        this.cachedSession = Session.createLoggedOut();
    }

    @RequiresPermission(Manifest.permission.GET_ACCOUNTS)
    public Session getCachedSession() {
        // Only the first account of this type is read.
        Account[] accounts = accountManager.getAccountsByType("com.welletec");
        if (accounts.length > 0) {
            Account account = accounts[0];
            String userType = accountManager.getUserData(account, "user_type");
            String authToken = accountManager.peekAuthToken(account, "com.welletec");
            Session.State state;
            // A missing state key or token counts as logged out even when the account exists. An
            // unrecognised key makes valueFromKey throw.
            if (userType == null || authToken == null) {
                state = Session.State.LOGGED_OUT;
            } else {
                state = Session.State.valueFromKey(userType);
            }
            switch (state) {
                case LOGGED_IN_BLANK:
                    cachedSession.setBlank(authToken);
                    break;
                case LOGGED_IN:
                    cachedSession.setLoggedIn(authToken);
                    break;
                case LOGGED_OUT:
                    cachedSession.setLoggedOut();
                    break;
            }
        } else {
            cachedSession.setLoggedOut();
        }
        return cachedSession;
    }

    /**
     * Nothing runs until subscription, and each subscription repeats the remove-and-add. Account
     * errors are passed to the subscriber's onError.
     */
    public Observable<Session> setSessionLoggedIn(final String authToken) {
        return Observable.create(new Observable.OnSubscribe<Session>() {
            @Override
            public void call(Subscriber<? super Session> subscriber) {
                try {
                    // The previous account is removed before the new one is added, because the
                    // account name differs between the signed-in and blank states.
                    removeAccount();
                    Bundle data = new Bundle();
                    data.putString("user_type", Session.State.LOGGED_IN.key());
                    data.putString(AccountManager.KEY_AUTHTOKEN, authToken);
                    data.putString(AccountManager.KEY_ACCOUNT_NAME, fullAccountUsername);
                    addAccount(data);
                    L.trace("setSessionLoggedIn SUCCESS");
                    subscriber.onNext(Session.createLoggedIn(authToken));
                } catch (AuthenticatorException | OperationCanceledException | IOException e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Follows the same steps as setSessionLoggedIn, but with the blank account name and the blank
     * state key.
     */
    public Observable<Session> setSessionBlank(final String authToken) {
        return Observable.create(new Observable.OnSubscribe<Session>() {
            @Override
            public void call(Subscriber<? super Session> subscriber) {
                try {
                    removeAccount();
                    Bundle data = new Bundle();
                    data.putString("user_type", Session.State.LOGGED_IN_BLANK.key());
                    data.putString(AccountManager.KEY_AUTHTOKEN, authToken);
                    data.putString(AccountManager.KEY_ACCOUNT_NAME, blankAccountUsername);
                    addAccount(data);
                    subscriber.onNext(Session.createBlank(authToken));
                    L.trace("setSessionBlank SUCCESS");
                } catch (AuthenticatorException | OperationCanceledException | IOException e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
    }

    @RequiresPermission(Manifest.permission.GET_ACCOUNTS)
    private Boolean removeAccount() throws AuthenticatorException, OperationCanceledException, IOException {
        Account[] accounts = accountManager.getAccountsByType("com.welletec");
        if (accounts.length > 0) {
            AccountManagerFuture<Boolean> future =
                    accountManager.removeAccount(accounts[0], null, null);
            return future.getResult();
        } else {
            return true;
        }
    }

    /**
     * Adds the account with the bundle's password entry, which neither caller sets, so it is null,
     * and with no extras. Then it stores the token and state key. If addAccountExplicitly refuses,
     * for instance because an account with that name already exists, nothing is stored and false
     * is returned.
     */
    private Boolean addAccount(Bundle data) throws AuthenticatorException, OperationCanceledException, IOException {
        final Account account = new Account(data.getString(AccountManager.KEY_ACCOUNT_NAME), "com.welletec");
        if (accountManager.addAccountExplicitly(account, data.getString(AccountManager.KEY_PASSWORD), null)) {
            accountManager.setAuthToken(account, "com.welletec", data.getString(AccountManager.KEY_AUTHTOKEN));
            accountManager.setUserData(account, "user_type", data.getString("user_type"));
            return true;
        } else {
            return false;
        }
    }

}
