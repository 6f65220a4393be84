package com.dorbefen.locationmanager.logger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The library's log.
 */
public class TSLog {
    public static final Logger logger = LoggerFactory.getLogger("locationmanager");

    /**
     * Makes the message an error line for the log.
     */
    public static String error(String message) {
        // Only builds the prefixed text; the caller still has to log it.
        return "!!! " + message;
    }
}
