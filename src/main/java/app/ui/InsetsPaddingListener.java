/*
 * Pads the view by the combined system-bar and keyboard insets so its content stays clear of both.
 * The insets are returned unconsumed, so child views still receive them.
 */
package app.ui;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {

        Insets systemInsets = insets.getInsets(
                WindowInsets.Type.systemBars()
                        | WindowInsets.Type.ime()
        );

        view.setPadding(
                systemInsets.left,
                systemInsets.top,
                systemInsets.right,
                systemInsets.bottom
        );

        return insets;
    }
}
