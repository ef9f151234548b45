// Stand-in for RongCloud IMKit 5.x io.rong.imkit.widget.adapter.ProviderManager (not served by any registry):
// ordered templates; the first whose isItemViewType(item) is true draws the item, else the default one.
package io.rong.imkit.widget.adapter;

import java.util.ArrayList;
import java.util.List;

public class ProviderManager<T> {
    /** View type of the default provider. */
    public static final int DEFAULT_VIEW_TYPE = -1000;
    private final List<IViewProvider<T>> mProviders = new ArrayList<>();
    private IViewProvider<T> mDefaultProvider;

    public ProviderManager() {
    }

    public ProviderManager(List<IViewProvider<T>> providers) {
        if (providers != null) mProviders.addAll(providers);
    }

    public synchronized void addProvider(IViewProvider<T> provider) {
        if (provider != null && !mProviders.contains(provider)) mProviders.add(provider);
    }

    public synchronized void addProvider(int index, IViewProvider<T> provider) {
        if (provider == null || mProviders.contains(provider)) return;
        mProviders.add(Math.max(0, Math.min(index, mProviders.size())), provider);
    }

    /** Puts provider in the place of the registered provider of exactly oldProviderClass (appends when none). */
    public synchronized void replaceProvider(Class<?> oldProviderClass, IViewProvider<T> provider) {
        for (int i = 0; i < mProviders.size(); i++) {
            if (mProviders.get(i).getClass() == oldProviderClass) {
                mProviders.set(i, provider);
                return;
            }
        }
        if (mDefaultProvider != null && mDefaultProvider.getClass() == oldProviderClass) {
            mDefaultProvider = provider;
            return;
        }
        mProviders.add(provider);
    }

    public synchronized void removeProvider(IViewProvider<T> provider) {
        mProviders.remove(provider);
    }

    public synchronized void setDefaultProvider(IViewProvider<T> provider) {
        mDefaultProvider = provider;
    }

    public synchronized IViewProvider<T> getDefaultProvider() { return mDefaultProvider; }

    public synchronized List<IViewProvider<T>> getAllProvider() { return new ArrayList<>(mProviders); }

    public synchronized int getProviderCount() { return mProviders.size(); }

    public synchronized int getItemViewType(T item) {
        for (int i = 0; i < mProviders.size(); i++) if (mProviders.get(i).isItemViewType(item)) return i;
        return DEFAULT_VIEW_TYPE;
    }

    public synchronized IViewProvider<T> getProvider(int viewType) {
        if (viewType >= 0 && viewType < mProviders.size()) return mProviders.get(viewType);
        return mDefaultProvider;
    }

    public synchronized IViewProvider<T> getProvider(T item) {
        return getProvider(getItemViewType(item));
    }
}
