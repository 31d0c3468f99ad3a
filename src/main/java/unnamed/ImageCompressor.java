package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Re-encodes an image file into the app's cache so that it fits a size limit. The quality starts
 * at the given value and drops by 10 until the output is no larger than maxSize kilobytes or the
 * quality reaches 10.
 */
public class ImageCompressor {

    private final Context context;
    private int maxSize = 512;
    private int quality = 80;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    private File sourceFile;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    /**
     * @param maxSize the largest output size in kilobytes
     */
    public ImageCompressor setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public ImageCompressor setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    /**
     * @param format the name of a Bitmap.CompressFormat, e.g. "JPEG"
     */
    public ImageCompressor setFormat(String format) {
        this.format = Bitmap.CompressFormat.valueOf(format);
        return this;
    }

    public ImageCompressor setFile(File sourceFile) {
        this.sourceFile = sourceFile;
        return this;
    }

    public File compress() throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("Cannot decode " + sourceFile.getAbsolutePath());
        }
        int currentQuality = quality;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(format, currentQuality, output);
        while (output.size() > maxSize * 1024 && currentQuality > 10) {
            currentQuality -= 10;
            output.reset();
            bitmap.compress(format, currentQuality, output);
        }
        File directory = new File(context.getCacheDir(), "compressed");
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory.getAbsolutePath());
        }
        File outputFile = new File(directory, sourceFile.getName());
        FileOutputStream stream = new FileOutputStream(outputFile);
        try {
            output.writeTo(stream);
        } finally {
            stream.close();
        }
        return outputFile;
    }
}
