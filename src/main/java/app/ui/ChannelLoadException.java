/*
 * A checked IOException subtype with no members, which callers can catch apart from other
 * IOExceptions.
 */
package app.ui;

import java.io.IOException;

public final class ChannelLoadException extends IOException {
}
