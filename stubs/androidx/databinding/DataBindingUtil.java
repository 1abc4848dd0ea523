// Stand-in for the androidx.databinding runtime (not served here): inflates a layout and binds it
// through the program's DataBinderMapperImpl (and the mappers it depends on). The real runtime
// reaches the program's mapper through a class generated into the program; this one loads it by name.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static DataBinderMapper sMapper;

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        if (sMapper == null) {
            try {
                sMapper = (DataBinderMapper) Class.forName("com.cynemex.ai18_version2.DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        ViewDataBinding binding = sMapper.getDataBinder(null, root, layoutId);
        for (int i = 0; binding == null && i < sMapper.collectDependencies().size(); i++) {
            binding = sMapper.collectDependencies().get(i).getDataBinder(null, root, layoutId);
        }
        return (T) binding;
    }
}
