// Stand-in for Google Play services (sign-in and Play Games are not rebuilt): the signed-in person is the device's
// first Google account (AccountManager), or null when the device has none; a client without Plus.API is refused.
package com.google.android.gms.plus;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
    public static final Api API = new Api();
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
    public static final People PeopleApi = new People();

    public static final class People {
        public Person getCurrentPerson(GoogleApiClient client) {
            if (!client.hasConnectedApi(API)) {
                throw new IllegalStateException("GoogleApiClient is not connected with Plus.API");
            }
            Account[] accounts = AccountManager.get(client.getContext()).getAccountsByType("com.google");
            // The id here is the account name, while the library gives the profile's id.
            return accounts.length == 0 ? null : new Person(accounts[0].name);
        }
    }
}
