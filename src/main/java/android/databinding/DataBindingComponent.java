package android.databinding;

/**
 * The component interface the data-binding compiler generates for the app; no binding adapters
 * need instances, so it has no methods.
 */
public interface DataBindingComponent {
}
