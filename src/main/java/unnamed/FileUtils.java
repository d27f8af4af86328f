/*
 * Helpers for moving database files together with their -wal and -shm companions.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** File steps of the database move (ModuleProvider case 2). */
public final class FileUtils {
    /** Where the database was opened, after any move. */
    public static File databaseFile;

    public static void copy(File from, File to) throws IOException {
        // With no copy options this throws if the target exists, so any leftover target has to be
        // discarded first.
        Files.copy(from.toPath(), to.toPath());
    }

    /** Deletes file with its -wal and -shm, so no part of a failed copy is left to block or spoil the next one. */
    public static boolean discard(File file) {
        // Companion deletions are best effort; only the main file's result is returned.
        withSuffix(file, "-wal").delete();
        withSuffix(file, "-shm").delete();
        return file.delete();
    }

    public static File withSuffix(File file, String suffix) {
        return new File(file.getPath() + suffix);
    }
}
