package com.pelnonix.hotbar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The mod's one logger, named after the mod; messages take SLF4J's {} placeholders. */
public final class PelnonixLog {
    /**
     * Null until init runs; every logging call goes through logger(), which sets it first.
     */
    private static Logger logger;

    private PelnonixLog() {
    }

    /** Both entrypoints call this; a second call does nothing. */
    public static synchronized void init() {
        // init is synchronized, so two threads calling it at once still create only one logger.
        if (logger == null) {
            logger = LoggerFactory.getLogger(PelnonixHotbar.MOD_ID);
        }
    }

    public static void info(String message, Object... args) {
        logger().info(message, args);
    }

    public static void warn(String message, Object... args) {
        logger().warn(message, args);
    }

    /**
     * Takes the throwable in place of placeholders, so its stack trace is logged.
     */
    public static void error(String message, Throwable error) {
        logger().error(message, error);
    }

    private static Logger logger() {
        init();
        return logger;
    }
}
