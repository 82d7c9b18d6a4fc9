package com.valtaza.mobile.library.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Base of the app's view models, made by ViewModelProviders' AndroidViewModelFactory.
 */
public class BaseViewModel extends AndroidViewModel {

    /** The page's load state (10001 loading, 10002 has data, 10003 empty, 10004 error). */
    public MutableLiveData<Integer> stateLiveData = new MutableLiveData<>();

    /** The application, the context the view models work with. */
    public final Context context;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        this.context = application;
    }

    public MutableLiveData<Integer> getStateLiveData() {
        return stateLiveData;
    }
}
