// Stands in for com.google.firebase.auth.UserInfo: getProviderId().
package com.google.firebase.auth;

public interface UserInfo {
    String getProviderId();
}
