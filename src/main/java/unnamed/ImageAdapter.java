package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos attached to a shipment request (RequestAdapter's file grid): each file's label is
 * the address the server keeps it at, shown as PhotoAdapter shows a captured photo.
 */
public class ImageAdapter extends PhotoAdapter {

    public ImageAdapter(Context context, List<LabelCount> files) {
        super(context, labels(files));
    }

    private static List<String> labels(List<LabelCount> files) {
        List<String> labels = new ArrayList<>();
        for (LabelCount file : files) {
            labels.add(file.getLabel());
        }
        return labels;
    }
}
