// Stand-in for androidx.databinding.ViewDataBinding (the registry does not serve it): what the
// generated act_chat_layout binding and its Impl use. Views are mapped to slots by their binding
// tags ("layout/<name>_0" on the root, "binding_N") and by id, as the generated code expects.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.StackWalker.Option;

public abstract class ViewDataBinding implements ViewBinding {
    private static final StackWalker WALKER = StackWalker.getInstance(Option.RETAIN_CLASS_REFERENCE);
    private final View mRoot;

    /** Included data-binding layouts; the one layout here includes none (its includes are plain). */
    protected static class IncludedLayouts {
    }

    /**
     * Ignores localFieldCount, so no observable field is watched and onFieldChange is never called
     * from here.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Runs the pending bindings once the root is on screen. */
    protected void requestRebind() {
        mRoot.post(() -> {
            if (hasPendingBindings()) executeBindings();
        });
    }

    /** Keeps the binding on its root (as the library does where it has no tag id). */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) parent.addView(root);
        return (T) create(WALKER.getCallerClass(), bindingComponent, root, layoutId);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View root, int layoutId) {
        return create(WALKER.getCallerClass(), bindingComponent, root, layoutId);
    }

    /**
     * Stands in for the generated mapper from a layout to its binding: the generator puts the
     * layout's {Name}BindingImpl beside the {Name}Binding that asks, and tags the layout's root.
     */
    private static ViewDataBinding create(Class<?> base, Object component, View root, int layoutId) {
        String tag = "layout/" + root.getResources().getResourceEntryName(layoutId) + "_0";
        if (!tag.equals(root.getTag())) {
            throw new IllegalArgumentException("The tag for " + tag + " is invalid. Received: " + root.getTag());
        }
        try {
            return (ViewDataBinding) Class.forName(base.getName() + "Impl", true, base.getClassLoader())
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance((DataBindingComponent) component, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding for " + tag, e);
        }
    }

    /** Finds the views of a layout: slot by binding tag, else slot by id; children of every group. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
        int index = -1;
        if (tag != null && isRoot && tag.startsWith("layout")) {
            index = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        } else if (tag != null && tag.startsWith("binding_")) {
            index = Integer.parseInt(tag.substring("binding_".length()));
        } else if (view.getId() != View.NO_ID && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) bindings[index] = view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }
}
