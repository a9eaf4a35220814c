/*
 * Stand-in for the HTTP client library's small utilities that the app's code calls: durations,
 * locale-free formatting, and which header values must not be echoed in messages.
 */
package time;

import java.time.Duration;
import java.util.Locale;

public class Durations {
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    public static boolean isSensitiveHeader(String name) {
        return name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization") || name.equalsIgnoreCase("Set-Cookie");
    }

    public static Duration seconds(long seconds) {
        return Duration.ofSeconds(seconds);
    }
}
