/*
 * Reads a raw resource as text, line by line, and returns it with each line ending in a newline.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RawResourceReader {
    public static String readRawResource(Context context, int resId) {
        final InputStream inputStream = context.getResources().openRawResource(resId);
        final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

        String nextline;
        final StringBuilder body = new StringBuilder();
        String result = null;
        try {
            // readLine strips line breaks, so one '\n' is added after every line; lines "a" and
            // "b" give "a\nb\n", even if the last line had no break.
            while ((nextline = bufferedReader.readLine()) != null) {
                body.append(nextline);
                body.append('\n');
            }
        } catch (IOException e) {
            // A read error returns null rather than the text read so far.
            return result;
        }
        result = body.toString();
        return result;
    }

}
