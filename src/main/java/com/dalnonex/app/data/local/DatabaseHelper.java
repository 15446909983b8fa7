package com.dalnonex.app.data.local;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Local store handed to DataManager. The app keeps nothing in a database yet, so it holds nothing.
 */
@Singleton
public class DatabaseHelper {

    @Inject
    public DatabaseHelper() {
    }
}
