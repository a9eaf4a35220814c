/*
 * Stand-in for the immutable list the player code builds: of() wraps the given elements.
 */
package collect;
import java.util.ArrayList;
import media.MediaEntry;


public class FixedList extends ArrayList {
    public int length;
    public FixedListIterator listIterator(int index) {
        return null;
    }
    public static <R> R copyOf(BuiltList list) {
        return null;
    }
    public static ArrayFixedList of(MediaEntry entry) {
        return new ArrayFixedList(entry);
    }
}
