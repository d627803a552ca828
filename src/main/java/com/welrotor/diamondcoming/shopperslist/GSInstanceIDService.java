package com.welrotor.diamondcoming.shopperslist;

import k.f.b.y.m_2;

public class GSInstanceIDService extends m_2 {
    /**
     * Public no-argument constructor so the system can create the service.
     */
    public GSInstanceIDService() {
    }
}
