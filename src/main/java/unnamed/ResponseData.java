package unnamed;

/**
 * The object under DataHolder's "Data" key. Nothing reads a field of it, so it names none; Gson
 * skips the keys it carries.
 */
public class ResponseData {
}
