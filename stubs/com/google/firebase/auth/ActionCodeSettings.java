// Stands in for com.google.firebase.auth.ActionCodeSettings: o the request type; Builder.
package com.google.firebase.auth;

public class ActionCodeSettings {
    public int o;

    public ActionCodeSettings(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }
    }
}
