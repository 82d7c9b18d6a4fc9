/*
 * Returns ViewModels scoped to an activity's or fragment's own ViewModelStore, created through one
 * AndroidViewModelFactory that both overloads share. The factory is built on first use from the
 * caller's Application and reused by every later call. Asking for the same class on the same owner
 * returns the same instance while that store lives.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valtaza.mobile.library.base.BaseViewModel;

public abstract class ViewModelProviders {
    /**
     * 工厂方法的实例对象
     */
    public static ViewModelProvider.AndroidViewModelFactory sFactory;

    /**
     * 创建指定类别的ViewModel实例对象
     * @param activity Android的AppCompatActivity对象
     * @param vmClass ViewModel的子类类对象
     * @param <T> ViewModel的子类
     * @return ViewModel的实例对象
     */
    public static <T extends BaseViewModel> T getViewModel(@NonNull AppCompatActivity activity, @NonNull Class<T> vmClass) {
        if(sFactory == null) {
            sFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication());
        }
        ViewModelProvider provider = new ViewModelProvider(activity.getViewModelStore(), sFactory);
        T viewModel = provider.get(vmClass);
        return viewModel;
    }

    /**
     * 创建指定类别的ViewModel实例对象
     * @param fragment Android的Fragment对象
     * @param vmClass ViewModel的子类类对象
     * @param <T> ViewModel的子类
     * @return ViewModel的实例对象
     */
    public static <T extends BaseViewModel> T getViewModel(@NonNull Fragment fragment, @NonNull Class<T> vmClass) {
        if(sFactory == null) {
            // getActivity() must be non-null here, so the fragment has to be attached if this
            // overload is the one that first builds the factory.
            sFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(fragment.getActivity().getApplication());
        }
        // Uses the fragment's own store, so the result differs from an instance obtained for its
        // host activity.
        ViewModelProvider provider = new ViewModelProvider(fragment.getViewModelStore(), sFactory);
        // 调用ViewModelProvider的get()方法获取ViewModel的实例对象
        T viewModel = provider.get(vmClass);
        return viewModel;
    }
}
