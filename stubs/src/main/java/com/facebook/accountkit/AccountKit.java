// Stand-in for the phone sign-in service: the phone account signed in on the device is given by the setting
// signin.phone; without it the callback gets an error.
package com.facebook.accountkit;

public class AccountKit {

    public static void getCurrentAccount(AccountKitCallback<Account> callback) {
        String phoneNumber = System.getProperty("signin.phone");
        if (phoneNumber == null) callback.onError(new AccountKitError());
        else callback.onSuccess(new Account(phoneNumber));
    }
}
