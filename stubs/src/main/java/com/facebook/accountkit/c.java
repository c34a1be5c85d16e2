// Stand-in for the phone sign-in service: the phone account signed in on the device is given by the setting
// signin.phone; without it the callback gets an error.
package com.facebook.accountkit;

public class c {

    /** The current account. */
    public static void a(d<b_2> callback) {
        String phoneNumber = System.getProperty("signin.phone");
        if (phoneNumber == null) callback.a(new e());
        else callback.a(new b_2(phoneNumber));
    }
}
