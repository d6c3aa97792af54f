// Stand-in for the host's com.mojang.logging.LogUtils.
package com.mojang.logging;

import org.slf4j.Logger;

public class LogUtils {
    public LogUtils() {}
    public static Logger getLogger() { return null; }
}
