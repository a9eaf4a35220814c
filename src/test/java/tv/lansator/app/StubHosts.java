/*
 * A JUnit rule that copies the stub-server test data from the classpath into a new temporary
 * directory, starts a StubServer over that copy before each test and stops it afterwards. Tests
 * add or overwrite files in the copy through write, so a test's changes land in the temporary tree
 * rather than in the resources.
 */
package tv.lansator.app;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.junit.rules.ExternalResource;

import server.StubServer;

/** Starts the stub server over a fresh copy of the test data in src/test/resources/stub-server. */
public final class StubHosts extends ExternalResource {
    public StubServer server;
    public File root;

    @Override
    protected void before() throws Exception {
        root = Files.createTempDirectory("stub-server").toFile();
        Path data = Path.of(getClass().getResource("/stub-server").toURI());
        // Files.walk visits each directory before its contents, so directories are created before
        // any file is copied into them.
        try (Stream<Path> files = Files.walk(data)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                // The relative path is passed as a string because resolving a Path from another
                // file system provider would throw.
                Path to = root.toPath().resolve(data.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to);
                else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        server = new StubServer(root);
        server.start(new File("target/stub-server/server.jks"));
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * path is resolved against root; missing parent directories are created and an existing file
     * is overwritten.
     */
    public void write(String path, String text) throws IOException {
        Path file = root.toPath().resolve(path);
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }
}
