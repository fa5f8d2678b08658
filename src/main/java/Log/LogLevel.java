/*
 * Severity levels, most severe first; this order decides which levels pass the threshold.
 */
package Log;

public enum LogLevel {
    ERROR,
    WARNING,
    INFORMATION,
    NOTICE,
    DEBUG
}
