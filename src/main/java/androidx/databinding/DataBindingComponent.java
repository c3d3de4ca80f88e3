package androidx.databinding;

/**
 * Written by hand in place of the data-binding compiler's (empty) component interface.
 */
public interface DataBindingComponent {
}
