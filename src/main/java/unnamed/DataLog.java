package unnamed;

/**
 * One crash report kept for upload: the Android version, the phone model, the stack trace and the
 * app's version code.
 */
public class DataLog {
    private final String apiVersion;
    private final String modelPhone;
    private final String log;
    private final int appCode;

    public DataLog(String apiVersion, String modelPhone, String log, int appCode) {
        this.apiVersion = apiVersion;
        this.modelPhone = modelPhone;
        this.log = log;
        this.appCode = appCode;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getModelPhone() {
        return modelPhone;
    }

    public String getLog() {
        return log;
    }

    public int getAppCode() {
        return appCode;
    }
}
