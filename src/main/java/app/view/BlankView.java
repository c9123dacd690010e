/*
 * A plain View with no drawing or behavior of its own.
 */
package app.view;

import android.content.Context;
import android.view.View;

public class BlankView extends View {

    public BlankView(Context context) {
        super(context);
    }

}
