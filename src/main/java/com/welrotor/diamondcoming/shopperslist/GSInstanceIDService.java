/*
 * Subclasses FirebaseInstanceIdService without overriding anything, so all behaviour is inherited.
 */
package com.welrotor.diamondcoming.shopperslist;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class GSInstanceIDService extends FirebaseInstanceIdService {
    public GSInstanceIDService() {
    }
}
