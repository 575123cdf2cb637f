// Stand-in for gridlayout-v7 (android.support.v7.widget.GridLayout): hands on to the framework's android.widget.GridLayout, which it extends.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * So it reads android: attributes; the library's reads app: ones.
 */
public class GridLayout extends android.widget.GridLayout {

    public GridLayout(Context context) {
        super(context);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
