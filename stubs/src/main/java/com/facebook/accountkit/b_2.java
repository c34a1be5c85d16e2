// Stand-in for the phone sign-in service's account.
package com.facebook.accountkit;

public class b_2 {

    private final String phoneNumber;

    b_2(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /** The phone number. */
    public String a() {
        return phoneNumber;
    }
}
