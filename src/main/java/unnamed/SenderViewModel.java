package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the bill-of-lading request being edited, shared by RequestBillOfLadingFragment and its
 * sub-forms in the same activity. The sender form reads and writes the same RequestInfo under the
 * name senderData, so a saved sub-form shows at once on the summary.
 */
public class SenderViewModel extends ViewModel {

    private final MutableLiveData<RequestInfo> requestInfo = new MutableLiveData<>();

    public LiveData<RequestInfo> getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(RequestInfo info) {
        requestInfo.setValue(info);
    }

    public LiveData<RequestInfo> getSenderData() {
        return requestInfo;
    }

    public void setSenderData(RequestInfo info) {
        requestInfo.setValue(info);
    }
}
