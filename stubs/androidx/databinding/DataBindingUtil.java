// Stand-in for androidx.databinding.DataBindingUtil (the registry does not serve it): the default
// component the generated binding passes on; nothing sets one, so it stays null as in the library.
package androidx.databinding;

public class DataBindingUtil {
    private static DataBindingComponent sDefaultComponent = null;

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }
}
