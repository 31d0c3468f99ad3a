/*
 * Glide local-URI fetcher that opens a content URI through the ContentResolver and hands back its
 * ParcelFileDescriptor. LocalUriFetcher drives the load and later passes the same descriptor to
 * close.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;
import com.bumptech.glide.load.data.LocalUriFetcher;

public class FileDescriptorUriFetcher extends LocalUriFetcher<ParcelFileDescriptor>{
    public FileDescriptorUriFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    protected void close(ParcelFileDescriptor data) throws IOException {
        // Closing the descriptor releases the file handle opened in loadResource.
        data.close();
    }

    @Override
    protected ParcelFileDescriptor loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // Mode "r" opens read-only; the resolver can return null instead of throwing.
        AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (assetFileDescriptor == null) {
            // A null descriptor becomes FileNotFoundException, so the caller sees the same failure
            // type as a missing file.
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        return assetFileDescriptor.getParcelFileDescriptor();
    }
}
