package app.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * Local files of the app, kept under the external storage root. BackupDownloadSuccessListener lists
 * the temp folder through Environment.getExternalStorageDirectory() and writes through
 * baseDirectory, so both name the same folder.
 */
public class FileStorage {
    public final File baseDirectory;

    public FileStorage(Context context) {
        this.baseDirectory = Environment.getExternalStorageDirectory();
    }

    /**
     * Creates parent/name with any missing parents. An existing directory is kept.
     */
    public File createDirectory(File parent, String name) throws StorageException {
        File directory = new File(parent, name);
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new StorageException("Cannot create directory " + directory.getAbsolutePath());
        }
        return directory;
    }

    public boolean deleteFile(File file) {
        return file.delete();
    }

    /**
     * Writes content as UTF-8 to directory/name, replacing a file of that name.
     */
    public File writeFile(File directory, String name, String content) throws StorageException {
        File file = new File(directory, name);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), Charset.forName("UTF-8"))) {
            writer.write(content);
        } catch (IOException e) {
            throw new StorageException("Cannot write " + file.getAbsolutePath() + ": " + e.getMessage());
        }
        return file;
    }

    public static class StorageException extends Exception {
        public StorageException(String message) {
            super(message);
        }
    }
}
