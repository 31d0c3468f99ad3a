package ir.vallavia.driver;

/**
 * The data binding compiler's ids of the variables that the app's binding layouts declare.
 */
public class BR {
    public static final int _all = 0;

    public static final int pics = 1;

    public static final int viewModel = 2;
}
