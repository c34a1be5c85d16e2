// Stand-in for the phone sign-in service's account.
package com.facebook.accountkit;

public class Account {

    private final String phoneNumber;

    Account(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
