// Stands in for the create-short-link call: builds the long link from the builder bundle
// (domainUriPrefix, parameters: link, apn), keeps it under a new short code on this
// machine (<domainUriPrefix>/<code>) and reads it back for an incoming link. Tests clear the table
// with CreateShortDynamicLinkImpl.reset().
package com.google.firebase.dynamiclinks.internal;

import android.net.Uri;
import android.os.Bundle;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

/**
 * Builds a long link from the builder bundle's prefix and parameters and files it in a
 * process-wide map under a random base-36 code. No network service is called, so a short link
 * resolves only in the process that made it.
 */
public class CreateShortDynamicLinkImpl {
    private static final Map<String, Uri> shortLinks = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private final Bundle builderParams;

    public CreateShortDynamicLinkImpl(Bundle builderParams) {
        this.builderParams = builderParams;
    }

    Task<ShortDynamicLink> run() {
        String prefix = builderParams.getString("domainUriPrefix");
        Bundle parameters = builderParams.getBundle("parameters");
        Uri link = parameters == null ? null : (Uri) parameters.getParcelable("link");
        if (prefix == null || link == null) {
            return TaskImpl.forException(new IllegalArgumentException("Missing link or domainUriPrefix"));
        }
        Uri.Builder longLink = Uri.parse(prefix).buildUpon().path("/");
        for (String key : parameters.keySet()) {
            Object v = parameters.get(key);
            if (v != null) {
                longLink.appendQueryParameter(key, v.toString());
            }
        }
        Uri shortLink;
        synchronized (shortLinks) {
            String code;
            do {
                code = Long.toString(Math.abs(random.nextLong()) % 2176782336L, 36);
            } while (shortLinks.containsKey(code));
            shortLink = Uri.parse(prefix).buildUpon().path("/" + code).build();
            shortLinks.put(code, longLink.build());
        }
        Uri preview = shortLink.buildUpon().appendQueryParameter("d", "1").build();
        return TaskImpl.forResult(new ShortDynamicLink(shortLink, preview));
    }

    /** The deep link an incoming link carries, or null. */
    public static String resolve(Uri data) {
        String code = data.getPath() == null ? "" : data.getPath().replaceFirst("^/", "");
        Uri longLink;
        synchronized (shortLinks) {
            longLink = shortLinks.get(code);
        }
        if (longLink != null) {
            return longLink.getQueryParameter("link");
        }
        if (data.isHierarchical() && data.getQueryParameter("link") != null) {
            return data.getQueryParameter("link");
        }
        return "https".equals(data.getScheme()) || "http".equals(data.getScheme()) ? data.toString() : null;
    }

    public static void reset() {
        synchronized (shortLinks) {
            shortLinks.clear();
        }
    }
}
