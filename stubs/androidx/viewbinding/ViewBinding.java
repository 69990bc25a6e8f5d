// Stand-in for androidx.viewbinding.ViewBinding (the registry does not serve it): what the generated bindings use.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
