package androidx.databinding;

/**
 * The data binding compiler generates this interface in every app that uses data binding; it
 * collects the app's binding adapters. The app declares none, so it has no members.
 */
public interface DataBindingComponent {
}
