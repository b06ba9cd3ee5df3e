package androidx.databinding;

/**
 * The component the data-binding runtime hands to every binding. The build of the data-binding
 * plugin writes it per app with one getter per binding-adapter class that has instance methods;
 * this app's adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
