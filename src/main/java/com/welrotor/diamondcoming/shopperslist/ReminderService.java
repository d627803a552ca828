/*
 * Concrete service that passes the name "ReminderService" to ReminderIntentService and inherits
 * its behaviour unchanged.
 */
package com.welrotor.diamondcoming.shopperslist;

import app.shopper.handlers.ReminderIntentService;

public class ReminderService extends ReminderIntentService {

    public ReminderService() {
        super("ReminderService");
    }
}
