package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** File steps of the database move (ModuleProvider case 2). */
public final class FileUtils {
    /** Where the database was opened, after any move. */
    public static File databaseFile;

    public static void copy(File from, File to) throws IOException {
        Files.copy(from.toPath(), to.toPath());
    }

    public static boolean discard(File file) {
        return file.delete();
    }

    public static File withSuffix(File file, String suffix) {
        return new File(file.getPath() + suffix);
    }
}
