/*
 * Resolves a file, or a sibling with a .temp suffix, inside a directory, and reports its length;
 * writeAt seeks and writes into an open RandomAccessFile. Both resolvers first delete a plain file
 * sitting at the directory path and create the directory if it is absent, so even asking for a
 * length can change the file system.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public abstract class FileUtils {

    public static long getFileLength(String path, String fileName) {
        File file = getFile(path, fileName);
        if (file.exists()) {
            // 文件存在了
            return file.length();
        }
        // This branch is reached only when the final file is missing. A zero-length final file
        // returns 0 from the branch above without the temp file being checked.
        File tempFile = getTempFile(path, fileName);
        if (tempFile.exists()) {
            return tempFile.length();
        }
        return 0L;
    }

    // Writes length bytes of data at the given position; a failed seek or write reaches the caller
    public static void writeAt(RandomAccessFile file, byte[] data, int position, int length, String name) throws IOException {
        long offset = position;
        file.seek(offset);
        file.write(data, 0, length);
    }

    public static File getFile(String path, String fileName) {
        // path当中存储的有可能是一个文件，先删除
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            // 文件夹确保要先创建
            file.mkdirs();
        }
        return new File(file, fileName);
    }

    public static File getTempFile(String path, String fileName) {
        // path当中存储的有可能是一个文件，先删除
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            // 文件夹确保要先创建
            file.mkdirs();
        }
        return new File(file, fileName + ".temp");
    }
}
