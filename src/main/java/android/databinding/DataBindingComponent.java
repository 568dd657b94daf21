package android.databinding;

/**
 * The app's binding component (generated code): no binding adapters need an instance here.
 */
public interface DataBindingComponent {
}
