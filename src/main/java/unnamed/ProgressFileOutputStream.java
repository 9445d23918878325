/*
 * File stream that, after each array write, adds the byte count to the owning ImageSaveTask's
 * written total and publishes that total as progress.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class ProgressFileOutputStream extends FileOutputStream {
    final ImageSaveTask owner;

    public ProgressFileOutputStream(ImageSaveTask imageSaveTask, File file) throws FileNotFoundException {
        super(file);
        owner = imageSaveTask;
    }

    public void write(byte[] buffer, int offset, int count) throws IOException {
        // The parent write runs first, so a write that throws adds nothing to the total.
        super.write(buffer, offset, count);
        // Reports the running total of written bytes as progress
        owner.written += count;
        // The total is cumulative; two writes of 4096 bytes, for example, publish 4096 and then
        // 8192.
        owner.publishProgress(new Integer[]{owner.written});
    }
}
