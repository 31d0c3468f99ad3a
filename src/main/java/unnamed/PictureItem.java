package unnamed;

import android.net.Uri;

/**
 * A photo picked for an inspection: its content address and the page it belongs to.
 */
public final class PictureItem {
    private final Uri uri;
    private final int pageIndex;

    public PictureItem(Uri uri, int pageIndex) {
        this.uri = uri;
        this.pageIndex = pageIndex;
    }

    public Uri getUri() {
        return uri;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
