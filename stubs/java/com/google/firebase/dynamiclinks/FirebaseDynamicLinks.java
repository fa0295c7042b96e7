// Stand-in for firebase-dynamic-links' com.google.firebase.dynamiclinks.FirebaseDynamicLinks (not served by any
// registry): hands out link builders. Only the members the app calls.
package com.google.firebase.dynamiclinks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
