/*
 * Stand-in for a part of a library that the app's code names; it holds only the
 * members that code calls, and does no work of its own.
 */
package container;
import extractor.Extractor;


public class ContainerExtractor implements Extractor {
    public ContainerExtractor(Object input, int flags) {
    }
    public ContainerExtractor() {
    }
}
