/*
 * EventBus registration follows the view's lifecycle, not the fragment's. A fragment kept on the
 * back stack therefore gets no events until its view is rebuilt, and initData runs again each time
 * the view is recreated. Subclasses supply only the layout id and, optionally, initData and
 * useEventBus.
 */
package com.cynemex.ai18_version2.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import login.OneKeyLoginHelper;

/**
 * Base of every tab: binds the layout initContentView names, then calls initData once the view
 * exists. A tab whose useEventBus is true receives EventBus events while its view exists.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {
    public T viewBinding;
    public OneKeyLoginHelper oneKeyLoginUtils;

    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void initData() {
    }

    public boolean useEventBus() {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        viewBinding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState),
                container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // greenrobot EventBus throws when an object with no @Subscribe methods registers, so
        // useEventBus should return true only for tabs that have such methods.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    @Override
    public void onDestroyView() {
        // The isRegistered check keeps unregister from being called for a tab that never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
