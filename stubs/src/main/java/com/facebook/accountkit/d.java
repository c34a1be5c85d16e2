// Stand-in for the phone sign-in service's callback.
package com.facebook.accountkit;

public interface d<T> {

    void a(T result);

    void a(e error);
}
