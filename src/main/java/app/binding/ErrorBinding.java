/*
 * Keeps only the error view group that page callbacks show and hide; the other passed views are
 * not stored.
 */
package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ErrorBinding {
    public final LinearLayout container;

    public ErrorBinding(LinearLayout rootView, Button btnRetry, LinearLayout container, TextView textView, TextView textView2) {
        this.container = container;
    }
}
