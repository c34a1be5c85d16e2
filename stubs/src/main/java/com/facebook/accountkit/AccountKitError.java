// Stand-in for the phone sign-in service's error.
package com.facebook.accountkit;

public class AccountKitError {
}
