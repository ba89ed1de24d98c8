package sdk.core.lib.shared.storage;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The SDK's private files.
 */
public final class FileStore {

    private FileStore() {
    }

    /** Replaces the file's content with the text, in UTF-8. */
    public static void save(String name, String content, Context context) throws IOException {
        FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
        try {
            out.write(content.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
